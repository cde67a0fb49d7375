/*
 * Dagger factory that supplies a ViewModelProvider.Factory: each get() asks the view-model
 * provider for a NetworkConfigDHCPListVM and passes it to the module's
 * createViewModelProviderFactory, which wraps it in a new ViewModelProviderFactory.
 */
package com.android.netgeargenie.vlanoverhauling.networkconfiguration.networkconfigstep5;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkConfigDHCPListModule_DhcpServerViewModelProviderFactory implements Factory<ViewModelProvider.Factory> {
    private final NetworkConfigDHCPListModule module;

    private final Provider<NetworkConfigDHCPListVM> vmProvider;

    public NetworkConfigDHCPListModule_DhcpServerViewModelProviderFactory(
            NetworkConfigDHCPListModule module, Provider<NetworkConfigDHCPListVM> vmProvider) {
        this.module = module;
        this.vmProvider = vmProvider;
    }

    @Override
    public ViewModelProvider.Factory get() {
        // The view model is fetched from the provider on every call, so each returned factory
        // wraps whatever instance that provider yields at that moment.
        return dhcpServerViewModelProvider(module, vmProvider.get());
    }

    public static NetworkConfigDHCPListModule_DhcpServerViewModelProviderFactory create(
            NetworkConfigDHCPListModule module, Provider<NetworkConfigDHCPListVM> vmProvider) {
        return new NetworkConfigDHCPListModule_DhcpServerViewModelProviderFactory(module, vmProvider);
    }

    public static ViewModelProvider.Factory dhcpServerViewModelProvider(
            NetworkConfigDHCPListModule instance, NetworkConfigDHCPListVM vm) {
        // checkNotNull throws a NullPointerException with this message if the module method
        // returns null, so callers of get() never receive a null factory.
        return Preconditions.checkNotNull(instance.createViewModelProviderFactory(vm), "Cannot return null from a non-@Nullable @Provides method");
    }
}
