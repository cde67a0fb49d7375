/*
 * Wraps the module method that turns a VPNSubscriptionVM into a ViewModelProvider.Factory,
 * exposing it as a Dagger Factory. get() first obtains the VM from its provider and then asks the
 * module for the AndroidX factory.
 */
package com.android.netgeargenie.subscription.vpnsubscription;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VPNSubscriptionDetailModule_VpnSubsVMProviderFactory implements Factory<ViewModelProvider.Factory> {
    private final VPNSubscriptionDetailModule module;
    private final Provider<VPNSubscriptionVM> vpnSubsVMProvider;

    public VPNSubscriptionDetailModule_VpnSubsVMProviderFactory(VPNSubscriptionDetailModule module, Provider<VPNSubscriptionVM> vpnSubsVMProvider) {
        this.module = module;
        this.vpnSubsVMProvider = vpnSubsVMProvider;
    }

    @Override
    public ViewModelProvider.Factory get() {
        // The VM is fetched from the provider before the module is called, so each get() may build
        // a new VM.
        return vpnSubsVMProvider(module, vpnSubsVMProvider.get());
    }

    public static ViewModelProvider.Factory vpnSubsVMProvider(VPNSubscriptionDetailModule instance, VPNSubscriptionVM vm) {
        // A null factory from the module fails here with a NullPointerException instead of being
        // returned.
        return Preconditions.checkNotNull(instance.vpnSubsVMProvider(vm), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static VPNSubscriptionDetailModule_VpnSubsVMProviderFactory create(VPNSubscriptionDetailModule module, Provider<VPNSubscriptionVM> vpnSubsVMProvider) {
        return new VPNSubscriptionDetailModule_VpnSubsVMProviderFactory(module, vpnSubsVMProvider);
    }
}
