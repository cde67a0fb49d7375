/*
 * Supplies the edit screen's ViewModelProvider.Factory: get resolves a view model from its
 * provider and passes it to the module, which wraps it.
 */
package com.android.netgeargenie.br.vpn.vpntunnel;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VPNEditTunnelModule_VpnEditTunnelDetailVMProviderFactory
        implements Factory<ViewModelProvider.Factory> {
    private final VPNEditTunnelModule module;
    /**
     * Resolved on each get, so every factory returned wraps whatever view model the provider hands
     * out at that call.
     */
    private final Provider<VPNEditTunnelDetailVM> vm;

    public VPNEditTunnelModule_VpnEditTunnelDetailVMProviderFactory(VPNEditTunnelModule module,
                                                                    Provider<VPNEditTunnelDetailVM> vm) {
        this.module = module;
        this.vm = vm;
    }

    @Override
    public ViewModelProvider.Factory get() {
        return vpnEditTunnelDetailVMProvider(module, vm.get());
    }

    public static VPNEditTunnelModule_VpnEditTunnelDetailVMProviderFactory create(VPNEditTunnelModule module,
                                                                                  Provider<VPNEditTunnelDetailVM> vm) {
        return new VPNEditTunnelModule_VpnEditTunnelDetailVMProviderFactory(module, vm);
    }

    public static ViewModelProvider.Factory vpnEditTunnelDetailVMProvider(VPNEditTunnelModule instance,
                                                                          VPNEditTunnelDetailVM viewModel) {
        // A null from the module is rejected with a NullPointerException carrying this message.
        return Preconditions.checkNotNull(instance.provideViewModelFactory(viewModel),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
