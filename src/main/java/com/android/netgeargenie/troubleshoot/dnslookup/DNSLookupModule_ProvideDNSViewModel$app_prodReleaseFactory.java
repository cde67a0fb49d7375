/*
 * Supplies DNSLookupVM instances to Dagger by passing three injected dependencies to the module's
 * provider method. The constructor and create() only store the module and the three providers, so
 * nothing is resolved until get() runs. get() then resolves an Application, a DataManager and a
 * SchedulerProvider in argument order. It passes them to the static helper, which calls the module
 * and refuses a null view model.
 */
package com.android.netgeargenie.troubleshoot.dnslookup;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DNSLookupModule_ProvideDNSViewModel$app_prodReleaseFactory implements Factory<DNSLookupVM> {
    private final DNSLookupModule module;

    private final Provider<Application> applicationProvider;

    private final Provider<DataManager> dataManagerProvider;

    private final Provider<SchedulerProvider> schedulerProvider;

    public DNSLookupModule_ProvideDNSViewModel$app_prodReleaseFactory(DNSLookupModule module,
                                                                      Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
    }

    /**
     * Throws NullPointerException with the quoted message when the module returns null. Being
     * static, it can be called without a factory instance.
     */
    public static DNSLookupVM provideDNSViewModel$app_prodRelease(DNSLookupModule instance, Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
        return Preconditions.checkNotNull(instance.provideDNSViewModel$app_prodRelease(application, dataManager, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public DNSLookupVM get() {
        // Each provider's get() runs on every call, and an exception from any of them propagates
        // before the module is reached.
        return provideDNSViewModel$app_prodRelease(module, applicationProvider.get(), dataManagerProvider.get(), schedulerProvider.get());
    }

    public static DNSLookupModule_ProvideDNSViewModel$app_prodReleaseFactory create(DNSLookupModule module, Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider) {
        return new DNSLookupModule_ProvideDNSViewModel$app_prodReleaseFactory(module, applicationProvider, dataManagerProvider, schedulerProvider);
    }

}
