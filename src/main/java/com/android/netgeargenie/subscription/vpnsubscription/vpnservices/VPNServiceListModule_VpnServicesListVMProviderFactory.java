/*
 * Wraps the module method that turns a VPNServicesListVM into a ViewModelProvider.Factory,
 * exposing it as a Dagger Factory. get() obtains the VM from its provider and then asks the module
 * for the AndroidX factory built around it.
 */
package com.android.netgeargenie.subscription.vpnsubscription.vpnservices;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VPNServiceListModule_VpnServicesListVMProviderFactory implements Factory<ViewModelProvider.Factory> {
    private final VPNServiceListModule module;
    private final Provider<VPNServicesListVM> vpnServicesListVMProvider;

    public VPNServiceListModule_VpnServicesListVMProviderFactory(VPNServiceListModule module, Provider<VPNServicesListVM> vpnServicesListVMProvider) {
        this.module = module;
        this.vpnServicesListVMProvider = vpnServicesListVMProvider;
    }

    @Override
    public ViewModelProvider.Factory get() {
        // The provider is asked for the VM before the module call, so each get() may be backed by
        // a different VM.
        return vpnServicesListVMProvider(module, vpnServicesListVMProvider.get());
    }

    public static ViewModelProvider.Factory vpnServicesListVMProvider(VPNServiceListModule instance, VPNServicesListVM vm) {
        // Rejects a null factory with a NullPointerException, so a ViewModelProvider.Factory is
        // always returned.
        return Preconditions.checkNotNull(instance.vpnServicesListVMProvider(vm), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static VPNServiceListModule_VpnServicesListVMProviderFactory create(VPNServiceListModule module, Provider<VPNServicesListVM> vpnServicesListVMProvider) {
        return new VPNServiceListModule_VpnServicesListVMProviderFactory(module, vpnServicesListVMProvider);
    }
}
