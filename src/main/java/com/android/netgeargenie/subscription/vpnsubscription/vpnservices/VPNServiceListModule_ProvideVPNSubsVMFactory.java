/*
 * Adapts the VPN service list module's view-model method to Dagger's Factory interface so a
 * VPNServicesListVM can be built on demand. Each get() pulls an Application, a DataManager and a
 * SchedulerProvider from their providers and passes them to the module. The static
 * provideVPNSubsVM and create methods let callers run the module method or build this factory
 * without holding an instance.
 */
package com.android.netgeargenie.subscription.vpnsubscription.vpnservices;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VPNServiceListModule_ProvideVPNSubsVMFactory implements Factory<VPNServicesListVM> {
    private final VPNServiceListModule module;
    private final Provider<Application> appProvider;
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<SchedulerProvider> schedulerProvider;

    public VPNServiceListModule_ProvideVPNSubsVMFactory(VPNServiceListModule module, Provider<Application> appProvider, Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider) {
        this.module = module;
        this.appProvider = appProvider;
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public VPNServicesListVM get() {
        // The three providers are read on every call, so sharing of dependencies between VMs
        // follows the providers' own scoping.
        return provideVPNSubsVM(module, appProvider.get(), dataManagerProvider.get(), schedulerProvider.get());
    }

    public static VPNServicesListVM provideVPNSubsVM(VPNServiceListModule instance, Application app, DataManager dataManager, SchedulerProvider schedulerProvider) {
        // A null VM from the module throws a NullPointerException with this message rather than
        // being returned.
        return Preconditions.checkNotNull(instance.provideVPNSubsVM(app, dataManager, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static VPNServiceListModule_ProvideVPNSubsVMFactory create(VPNServiceListModule module, Provider<Application> appProvider, Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider) {
        return new VPNServiceListModule_ProvideVPNSubsVMFactory(module, appProvider, dataManagerProvider, schedulerProvider);
    }
}
