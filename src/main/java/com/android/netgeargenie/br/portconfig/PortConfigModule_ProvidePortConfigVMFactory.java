/*
 * Dagger factory that creates PortConfigVM by asking three providers for the application, data
 * manager and scheduler provider and passing them to PortConfigModule. Values are fetched anew on
 * each get and nothing is cached here, so any reuse depends on how those providers scope their
 * values. The static methods let callers build the view model, or this factory, without going
 * through get.
 */
package com.android.netgeargenie.br.portconfig;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PortConfigModule_ProvidePortConfigVMFactory implements Factory<PortConfigVM> {
    private final PortConfigModule module;

    /**
     * Each provider is resolved only inside get, not at construction, so building this factory
     * creates no dependencies yet.
     */
    private final javax.inject.Provider<Application> applicationProvider;

    private final javax.inject.Provider<DataManager> dataManagerProvider;

    private final javax.inject.Provider<SchedulerProvider> schedulerProviderProvider;

    public PortConfigModule_ProvidePortConfigVMFactory(PortConfigModule module,
                                                       javax.inject.Provider<Application> applicationProvider,
                                                       javax.inject.Provider<DataManager> dataManagerProvider,
                                                       javax.inject.Provider<SchedulerProvider> schedulerProviderProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProviderProvider = schedulerProviderProvider;
    }

    @Override
    public PortConfigVM get() {
        // Arguments are evaluated left to right: application, then data manager, then scheduler
        // provider. An exception from one stops the later lookups and the module call.
        return providePortConfigVM(module, applicationProvider.get(), dataManagerProvider.get(), schedulerProviderProvider.get());
    }

    public static PortConfigVM providePortConfigVM(PortConfigModule instance, Application application,
                                                   DataManager dataManager, SchedulerProvider schedulerProvider) {
        // A null from the module becomes a NullPointerException with this message instead of a
        // null view model reaching the caller.
        return Preconditions.checkNotNull(instance.providePortConfigVM(application, dataManager, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static PortConfigModule_ProvidePortConfigVMFactory create(PortConfigModule module,
                                                                     javax.inject.Provider<Application> applicationProvider,
                                                                     javax.inject.Provider<DataManager> dataManagerProvider,
                                                                     javax.inject.Provider<SchedulerProvider> schedulerProviderProvider) {
        // Same as calling the constructor; the providers are stored, not resolved.
        return new PortConfigModule_ProvidePortConfigVMFactory(module, applicationProvider, dataManagerProvider, schedulerProviderProvider);
    }
}
