/*
 * Builds an OpenSourceLicenseAndTCVM for the Dagger graph. It resolves an Application, a
 * DataManager and a SchedulerProvider from their providers and passes them to
 * OpenSourceLicenseAndTCModule.provideOpenSourceLicenseAndTCVM. That module method constructs a
 * new view model each time it is called. Because this factory stores nothing, every get() yields
 * another instance unless a caller above it caches the result.
 */
package com.android.netgeargenie.opensourcelicense;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OpenSourceLicenseAndTCModule_ProvideOpenSourceLicenseAndTCVMFactory implements Factory<OpenSourceLicenseAndTCVM> {
    private final OpenSourceLicenseAndTCModule module;

    private final Provider<Application> applicationProvider;

    private final Provider<DataManager> dataManagerProvider;

    private final Provider<SchedulerProvider> schedulerProvider;

    public OpenSourceLicenseAndTCModule_ProvideOpenSourceLicenseAndTCVMFactory(
            OpenSourceLicenseAndTCModule module, Provider<Application> applicationProvider,
            Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider) {

        this.module = module;
        this.applicationProvider = applicationProvider;
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
    }

    /**
     * Arguments follow the module method's declared order. checkNotNull throws a
     * NullPointerException with the message below if the module ever returns null.
     */
    public static OpenSourceLicenseAndTCVM provideOpenSourceLicenseAndTCVM(
            OpenSourceLicenseAndTCModule instance, Application application, DataManager dataManager,
            SchedulerProvider schedulerProvider) {

        return Preconditions.checkNotNull(instance.provideOpenSourceLicenseAndTCVM(application,
                dataManager, schedulerProvider),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public OpenSourceLicenseAndTCVM get() {
        return provideOpenSourceLicenseAndTCVM(module, applicationProvider.get(),
                dataManagerProvider.get(), schedulerProvider.get());
    }

    /**
     * Only stores the module and the three providers; none is queried until get() runs.
     */
    public static OpenSourceLicenseAndTCModule_ProvideOpenSourceLicenseAndTCVMFactory create(
            OpenSourceLicenseAndTCModule module, Provider<Application> applicationProvider,
            Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider) {

        return new OpenSourceLicenseAndTCModule_ProvideOpenSourceLicenseAndTCVMFactory(module,
                applicationProvider, dataManagerProvider, schedulerProvider);
    }
}
