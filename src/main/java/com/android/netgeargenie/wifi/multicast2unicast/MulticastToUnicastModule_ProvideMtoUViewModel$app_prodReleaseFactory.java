/*
 * Builds the MulticastToUnicastVM for Dagger. get() resolves the application, data manager and
 * scheduler provider from their own providers, then passes them in that order to the module's
 * provide method. The static helper can be called directly with instances already in hand.
 * create() only stores the providers without resolving any of them, so no dependency is built
 * until get() runs.
 */
package com.android.netgeargenie.wifi.multicast2unicast;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MulticastToUnicastModule_ProvideMtoUViewModel$app_prodReleaseFactory
        implements Factory<MulticastToUnicastVM> {

    private final MulticastToUnicastModule module;
    private final Provider<Application> applicationProvider;
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<SchedulerProvider> schedulerProvider;

    public MulticastToUnicastModule_ProvideMtoUViewModel$app_prodReleaseFactory(
            MulticastToUnicastModule module,
            Provider<Application> applicationProvider,
            Provider<DataManager> dataManagerProvider,
            Provider<SchedulerProvider> schedulerProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public MulticastToUnicastVM get() {
        // Each dependency provider is resolved again on every call, left to right, and an
        // exception from any of them propagates before the module is reached.
        return provideMtoUViewModel$app_prodRelease(module, applicationProvider.get(), dataManagerProvider.get(), schedulerProvider.get());
    }

    public static MulticastToUnicastVM provideMtoUViewModel$app_prodRelease(
            MulticastToUnicastModule module,
            Application application,
            DataManager dataManager,
            SchedulerProvider schedulerProvider) {
        // A null result from the module becomes a NullPointerException carrying this message
        // rather than being returned.
        return Preconditions.checkNotNull(
                module.provideMtoUViewModel$app_prodRelease(application, dataManager, schedulerProvider),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static MulticastToUnicastModule_ProvideMtoUViewModel$app_prodReleaseFactory create(
            MulticastToUnicastModule module,
            Provider<Application> applicationProvider,
            Provider<DataManager> dataManagerProvider,
            Provider<SchedulerProvider> schedulerProvider) {
        return new MulticastToUnicastModule_ProvideMtoUViewModel$app_prodReleaseFactory(
                module, applicationProvider, dataManagerProvider, schedulerProvider);
    }
}
