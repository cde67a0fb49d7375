/*
 * Dagger factory for the connected-clients ViewModelProvider.Factory binding. get takes a view
 * model from its provider and passes it through the module's provides method. The static method
 * also lets callers run that step directly with an existing module and view model. create is a
 * thin wrapper around the constructor.
 */
package com.android.netgeargenie.orbipro.connectedclients;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConnectedClientsModule_ProvidesConnectedClientsModuleFactory implements Factory<ViewModelProvider.Factory> {
    private final ConnectedClientsModule module;

    private final Provider<ConnectedClientsVM> vmProvider;

    public ConnectedClientsModule_ProvidesConnectedClientsModuleFactory(ConnectedClientsModule module,
                                                                                  Provider<ConnectedClientsVM> vmProvider) {
        this.module = module;
        this.vmProvider = vmProvider;
    }

    public static ViewModelProvider.Factory providesConnectedClientsModule(ConnectedClientsModule module, ConnectedClientsVM vm) {
        // Dagger's checkNotNull throws NullPointerException carrying this message if the module
        // returns null, so a null factory is never handed out.
        return Preconditions.checkNotNull(module.providesViewModelProviderFactory(vm), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ViewModelProvider.Factory get() {
        // The view model is pulled from its provider on each call; its lifetime follows the scope
        // the graph gives that binding.
        return providesConnectedClientsModule(module, vmProvider.get());
    }

    public static ConnectedClientsModule_ProvidesConnectedClientsModuleFactory create(ConnectedClientsModule module,
                                                                                                Provider<ConnectedClientsVM> mProvider) {
        return new ConnectedClientsModule_ProvidesConnectedClientsModuleFactory(module, mProvider);
    }
}
