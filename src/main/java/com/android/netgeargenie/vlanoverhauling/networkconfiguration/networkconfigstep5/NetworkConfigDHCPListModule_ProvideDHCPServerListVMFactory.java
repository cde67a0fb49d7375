/*
 * Dagger factory for NetworkConfigDHCPListVM: get() pulls an Application, DataManager and
 * SchedulerProvider from their providers and passes them to the module's provideDHCPServerListVM,
 * which constructs a new view model each time. The static create builds the factory from the
 * module and the three providers, and the static provideDHCPServerListVM lets the same
 * construction run with instances already in hand.
 */
package com.android.netgeargenie.vlanoverhauling.networkconfiguration.networkconfigstep5;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkConfigDHCPListModule_ProvideDHCPServerListVMFactory implements Factory<NetworkConfigDHCPListVM> {
    private final NetworkConfigDHCPListModule module;

    private final Provider<Application> applicationProvider;

    private final Provider<DataManager> dataManagerProvider;

    private final Provider<SchedulerProvider> schedulerProvider;

    public NetworkConfigDHCPListModule_ProvideDHCPServerListVMFactory(NetworkConfigDHCPListModule module,
                                                                      Provider<Application> applicationProvider,
                                                                      Provider<DataManager> dataManagerProvider,
                                                                      Provider<SchedulerProvider> schedulerProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public NetworkConfigDHCPListVM get() {
        // Each call to get() asks all three providers again before building, so no view model is
        // cached here; two calls give two separate instances.
        return provideDHCPServerListVM(module, applicationProvider.get(), dataManagerProvider.get(), schedulerProvider.get());
    }

    public static NetworkConfigDHCPListModule_ProvideDHCPServerListVMFactory create(NetworkConfigDHCPListModule module,
                                                                                    Provider<Application> applicationProvider,
                                                                                    Provider<DataManager> dataManagerProvider,
                                                                                    Provider<SchedulerProvider> schedulerProvider) {
        return new NetworkConfigDHCPListModule_ProvideDHCPServerListVMFactory(module, applicationProvider, dataManagerProvider, schedulerProvider);
    }

    public static NetworkConfigDHCPListVM provideDHCPServerListVM(
            NetworkConfigDHCPListModule instance,
            Application application,
            DataManager dataManager,
            SchedulerProvider schedulerProvider) {
        // checkNotNull throws a NullPointerException carrying this message if the module returns
        // null; since the module method returns a new object, the check passes with the module as
        // shown.
        return Preconditions.checkNotNull(instance.provideDHCPServerListVM(application, dataManager, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
    }
}
