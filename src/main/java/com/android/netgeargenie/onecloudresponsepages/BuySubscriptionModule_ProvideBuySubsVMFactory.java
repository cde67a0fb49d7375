/*
 * Builds a BuySubscriptionVM for the Dagger graph. It resolves an Application, a DataManager and a
 * SchedulerProvider from their providers and passes them to
 * BuySubscriptionModule.provideBuySubsVM. The factory keeps no instance of its own, so every get()
 * resolves all three dependencies again and asks the module for another view model. Whether
 * callers share one view model therefore depends on the providers and component that use this
 * factory.
 */
package com.android.netgeargenie.onecloudresponsepages;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BuySubscriptionModule_ProvideBuySubsVMFactory implements Factory<BuySubscriptionVM> {
    private final BuySubscriptionModule module;

    private final Provider<Application> applicationProvider;

    private final Provider<DataManager> dataManagerProvider;

    private final Provider<SchedulerProvider> schedulerProvider;

    public BuySubscriptionModule_ProvideBuySubsVMFactory(BuySubscriptionModule module,
                                                         Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
                                                         Provider<SchedulerProvider> schedulerProvider) {

        this.module = module;
        this.applicationProvider = applicationProvider;
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
    }

    /**
     * The arguments are passed in the order the module method declares them. A null result from
     * the module becomes a NullPointerException carrying the message below rather than a null
     * dependency.
     */
    public static BuySubscriptionVM provideBuySubsVM(BuySubscriptionModule instance,
                                                     Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
        return Preconditions.checkNotNull(instance.provideBuySubsVM(application, dataManager, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public BuySubscriptionVM get() {
        return provideBuySubsVM(module, applicationProvider.get(), dataManagerProvider.get(), schedulerProvider.get());
    }

    /**
     * Only stores the four references; no provider is queried until get() runs.
     */
    public static BuySubscriptionModule_ProvideBuySubsVMFactory create(BuySubscriptionModule module,
                                                                       Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
                                                                       Provider<SchedulerProvider> schedulerProvider) {

        return new BuySubscriptionModule_ProvideBuySubsVMFactory(module, applicationProvider, dataManagerProvider, schedulerProvider);
    }
}
