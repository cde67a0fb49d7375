/*
 * Adapts the VPN subscription detail module's view-model method to Dagger's Factory interface so a
 * VPNSubscriptionVM can be built on demand. Each get() asks its three providers for an
 * Application, a DataManager and a SchedulerProvider, then hands them to the module. The static
 * create and provideVPNSubsVM methods let callers build the factory or run the module method
 * without an instance.
 */
package com.android.netgeargenie.subscription.vpnsubscription;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VPNSubscriptionDetailModule_ProvideVPNSubsVMFactory implements Factory<VPNSubscriptionVM> {
    private final VPNSubscriptionDetailModule module;
    private final Provider<Application> appProvider;
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<SchedulerProvider> schedulerProvider;

    public VPNSubscriptionDetailModule_ProvideVPNSubsVMFactory(VPNSubscriptionDetailModule module, Provider<Application> appProvider, Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider) {
        this.module = module;
        this.appProvider = appProvider;
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public VPNSubscriptionVM get() {
        // Every call pulls fresh values from the providers, so whether two VMs share dependencies
        // depends only on how those providers are scoped.
        return provideVPNSubsVM(module, appProvider.get(), dataManagerProvider.get(), schedulerProvider.get());
    }

    public static VPNSubscriptionVM provideVPNSubsVM(VPNSubscriptionDetailModule instance, Application app, DataManager dataManager, SchedulerProvider schedulerProvider) {
        // A null from the module becomes a NullPointerException with this message, so callers
        // never receive a null VM.
        return Preconditions.checkNotNull(instance.provideVPNSubsVM(app, dataManager, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static VPNSubscriptionDetailModule_ProvideVPNSubsVMFactory create(VPNSubscriptionDetailModule module, Provider<Application> appProvider, Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider) {
        return new VPNSubscriptionDetailModule_ProvideVPNSubsVMFactory(module, appProvider, dataManagerProvider, schedulerProvider);
    }
}
