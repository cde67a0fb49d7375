/*
 * Builds OoklaSpeedTestVM instances for Dagger from an OoklaSpeedTestModule and three providers.
 * The constructor only keeps references. On each get() the Application, DataManager and
 * SchedulerProvider are resolved in that order and handed to the static helper. The helper calls
 * the module method provideDNSViewModel$app_prodRelease, whose return type here is
 * OoklaSpeedTestVM, and rejects null.
 */
package com.android.netgeargenie.troubleshoot.ooklaspeedtest;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OoklaSpeedTestModule_ProvideDNSViewModel$app_prodReleaseFactory implements Factory<OoklaSpeedTestVM> {
    private final OoklaSpeedTestModule module;

    private final Provider<Application> applicationProvider;

    private final Provider<DataManager> dataManagerProvider;

    private final Provider<SchedulerProvider> schedulerProvider;

    public OoklaSpeedTestModule_ProvideDNSViewModel$app_prodReleaseFactory(OoklaSpeedTestModule module,
                                                                           Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
    }

    /**
     * Throws NullPointerException with the quoted message when the module returns null, so get()
     * never yields null.
     */
    public static OoklaSpeedTestVM provideDNSViewModel$app_prodRelease(OoklaSpeedTestModule instance, Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
        return Preconditions.checkNotNull(instance.provideDNSViewModel$app_prodRelease(application, dataManager, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public OoklaSpeedTestVM get() {
        // Providers are resolved in argument order, and an exception from any of them propagates
        // before the module is called.
        return provideDNSViewModel$app_prodRelease(module, applicationProvider.get(), dataManagerProvider.get(), schedulerProvider.get());
    }

    /**
     * Equivalent to the constructor.
     */
    public static OoklaSpeedTestModule_ProvideDNSViewModel$app_prodReleaseFactory create(OoklaSpeedTestModule module, Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider) {
        return new OoklaSpeedTestModule_ProvideDNSViewModel$app_prodReleaseFactory(module, applicationProvider, dataManagerProvider, schedulerProvider);
    }

}
