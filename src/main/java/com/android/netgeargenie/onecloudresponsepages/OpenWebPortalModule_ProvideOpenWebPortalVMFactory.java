/*
 * Builds an OpenWebPortalVM for the Dagger graph. It resolves an Application, a DataManager and a
 * SchedulerProvider from their providers and hands them to
 * OpenWebPortalModule.provideOpenWebPortalVM. The factory stores no result, so each get() resolves
 * all three dependencies again and asks the module for another view model. Whether callers share
 * one view model depends on the providers and component wired around this factory.
 */
package com.android.netgeargenie.onecloudresponsepages;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OpenWebPortalModule_ProvideOpenWebPortalVMFactory implements Factory<OpenWebPortalVM> {
    private final OpenWebPortalModule module;

    private final Provider<Application> applicationProvider;

    private final Provider<DataManager> dataManagerProvider;

    private final Provider<SchedulerProvider> schedulerProvider;

    public OpenWebPortalModule_ProvideOpenWebPortalVMFactory(OpenWebPortalModule module,
                                                             Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
                                                             Provider<SchedulerProvider> schedulerProvider) {

        this.module = module;
        this.applicationProvider = applicationProvider;
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
    }

    /**
     * Arguments are passed in the module method's declared order. A null result from the module
     * raises a NullPointerException with the message below instead of being returned.
     */
    public static OpenWebPortalVM provideOpenWebPortalVM(OpenWebPortalModule instance,
                                                         Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
        return Preconditions.checkNotNull(instance.provideOpenWebPortalVM(application, dataManager, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public OpenWebPortalVM get() {
        return provideOpenWebPortalVM(module, applicationProvider.get(), dataManagerProvider.get(), schedulerProvider.get());
    }

    /**
     * Only stores the module and the three providers; none is queried until get() runs.
     */
    public static OpenWebPortalModule_ProvideOpenWebPortalVMFactory create(OpenWebPortalModule module,
                                                                           Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
                                                                           Provider<SchedulerProvider> schedulerProvider) {

        return new OpenWebPortalModule_ProvideOpenWebPortalVMFactory(module, applicationProvider, dataManagerProvider, schedulerProvider);
    }
}
