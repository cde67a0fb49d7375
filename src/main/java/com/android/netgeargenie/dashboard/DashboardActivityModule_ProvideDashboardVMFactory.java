/*
 * Dagger factory that turns the module's createDashboardVM into a Provider of DashboardVM. get
 * reads one value from each of the three dependency providers and passes them, with the module, to
 * the static provideDashboardVM. That method calls the module and rejects a null result. The
 * static create takes the same arguments as the constructor and only forwards them to it.
 */
package com.android.netgeargenie.dashboard;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DashboardActivityModule_ProvideDashboardVMFactory implements Factory<DashboardVM> {
    private final DashboardActivityModule module;

    private final Provider<Application> applicationProvider;

    private final Provider<DataManager> dataManagerProvider;

    private final Provider<SchedulerProvider> schedulerProvider;

    public DashboardActivityModule_ProvideDashboardVMFactory(DashboardActivityModule module,
                                                             Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
                                                             Provider<SchedulerProvider> schedulerProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
    }

    /**
     * Being static, this lets callers build the view model from values they already hold, without
     * a factory instance or providers.
     */
    public static DashboardVM provideDashboardVM(DashboardActivityModule instance,
                                                 Application application, DataManager dataManager,
                                                 SchedulerProvider schedulerProvider) {
        // checkNotNull throws a NullPointerException with this message if the module returns null,
        // since the method is not marked @Nullable.
        return Preconditions.checkNotNull(instance.createDashboardVM(application, dataManager, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public DashboardVM get() {
        // Each call pulls fresh values from the providers and, through the module's new
        // DashboardVM, returns a new view model; nothing is cached here.
        return provideDashboardVM(module, applicationProvider.get(), dataManagerProvider.get(), schedulerProvider.get());
    }

    public static DashboardActivityModule_ProvideDashboardVMFactory create(DashboardActivityModule module,
                                                                           Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
                                                                           Provider<SchedulerProvider> schedulerProvider) {
        return new DashboardActivityModule_ProvideDashboardVMFactory(module, applicationProvider, dataManagerProvider, schedulerProvider);
    }
}
