/*
 * Dagger factory for the ViewModelProvider.Factory binding of the traffic-details screen. On each
 * get it pulls a view model from its provider and passes it to the module's provides method. The
 * static method runs that provides step directly with an existing module and view model. The
 * create method only pairs a module with a view model provider.
 */
package com.android.netgeargenie.orbipro.clienttrafficdetails;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClientsTrafficDetailsModule_ProvidesClientsTrafficDetailsModuleFactory implements Factory<ViewModelProvider.Factory> {
    private final ClientsTrafficDetailsModule module;

    private final Provider<ClientsTrafficDetailsVM> vmProvider;

    public ClientsTrafficDetailsModule_ProvidesClientsTrafficDetailsModuleFactory(ClientsTrafficDetailsModule module,
                                                                                  Provider<ClientsTrafficDetailsVM> vmProvider) {
        this.module = module;
        this.vmProvider = vmProvider;
    }

    public static ViewModelProvider.Factory providesClientsTrafficDetailsModule(ClientsTrafficDetailsModule module, ClientsTrafficDetailsVM vm) {
        // Dagger's checkNotNull throws NullPointerException with this message if the module
        // returns null, so consumers never receive a null factory.
        return Preconditions.checkNotNull(module.providesViewModelProviderFactory(vm), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ViewModelProvider.Factory get() {
        // Calls vmProvider.get() on every call; whether that yields a new view model depends on
        // how the graph scopes the view model binding.
        return providesClientsTrafficDetailsModule(module, vmProvider.get());
    }

    public static ClientsTrafficDetailsModule_ProvidesClientsTrafficDetailsModuleFactory create(ClientsTrafficDetailsModule module,
                                                                                                Provider<ClientsTrafficDetailsVM> mProvider) {
        return new ClientsTrafficDetailsModule_ProvidesClientsTrafficDetailsModuleFactory(module, mProvider);
    }
}
