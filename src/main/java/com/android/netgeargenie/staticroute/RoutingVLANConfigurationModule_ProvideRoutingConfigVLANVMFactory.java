/*
 * Dagger factory that supplies the routing VLAN view model. On each get() it pulls the
 * application, data manager and scheduler from their providers and passes them to the module's
 * provideViewModel. The static provideRoutingConfigVLANVM builds one directly from values already
 * at hand, and create only wraps the constructor. A null result from the module becomes a
 * NullPointerException with a fixed message.
 */
package com.android.netgeargenie.staticroute;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RoutingVLANConfigurationModule_ProvideRoutingConfigVLANVMFactory implements Factory<RoutingVLANConfigurationViewModel> {
    private final RoutingVLANConfigurationModule module;

    /**
     * Providers are resolved on each get(), not at construction, so dependencies are fetched only
     * when a view model is asked for.
     */
    private final Provider<Application> application;

    private final Provider<DataManager> dataManagerProvider;

    private final Provider<SchedulerProvider> schedulerProvider;

    public RoutingVLANConfigurationModule_ProvideRoutingConfigVLANVMFactory(RoutingVLANConfigurationModule module, Provider<Application> application, Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider) {
        this.module = module;
        this.application = application;
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
    }

    public static RoutingVLANConfigurationViewModel provideRoutingConfigVLANVM(RoutingVLANConfigurationModule instance, Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
        // Rejects null because the module method is not marked @Nullable.
        return Preconditions.checkNotNull(instance.provideViewModel(application, dataManager, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public RoutingVLANConfigurationViewModel get() {
        return provideRoutingConfigVLANVM(module, application.get(), dataManagerProvider.get(), schedulerProvider.get());
    }

    public static RoutingVLANConfigurationModule_ProvideRoutingConfigVLANVMFactory create(RoutingVLANConfigurationModule module, Provider<Application> application, Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider) {
        return new RoutingVLANConfigurationModule_ProvideRoutingConfigVLANVMFactory(module, application, dataManagerProvider, schedulerProvider);
    }
}
