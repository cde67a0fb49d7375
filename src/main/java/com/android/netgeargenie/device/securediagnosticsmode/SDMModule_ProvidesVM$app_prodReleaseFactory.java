/*
 * Builds a SecureDiagnosticsModeVM for injection. get() pulls an Application, a DataManager and a
 * SchedulerProvider from its three providers and hands them to
 * SDMModule.providesVM$app_prodRelease. The static overload lets a caller that already holds the
 * three dependencies invoke the module directly, with the same null check. Construction through
 * create or the constructor only stores references, and nothing is resolved until get() is called.
 */
package com.android.netgeargenie.device.securediagnosticsmode;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SDMModule_ProvidesVM$app_prodReleaseFactory implements Factory<SecureDiagnosticsModeVM> {
    private final SDMModule module;
    private final Provider<Application> applicationProvider;
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<SchedulerProvider> schedulerProvider;

    public SDMModule_ProvidesVM$app_prodReleaseFactory(SDMModule module, Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
    }

    public static SecureDiagnosticsModeVM providesVM$app_prodRelease(SDMModule instance, Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
        // The module method must return a non-null view model, otherwise checkNotNull throws a
        // NullPointerException carrying this message.
        return Preconditions.checkNotNull(instance.providesVM$app_prodRelease(application, dataManager, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SecureDiagnosticsModeVM get() {
        // All three providers are resolved again on every call, so whether the same instances come
        // back depends on how those providers are scoped.
        return providesVM$app_prodRelease(module, applicationProvider.get(), dataManagerProvider.get(), schedulerProvider.get());
    }

    public static SDMModule_ProvidesVM$app_prodReleaseFactory create(SDMModule instance, Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider) {
        return new SDMModule_ProvidesVM$app_prodReleaseFactory(instance, applicationProvider, dataManagerProvider, schedulerProvider);
    }
}
