/*
 * Dagger factory that builds PrInfoAndBrInfoVM through the module's providePrInfoAndBrInfoVM
 * method. get() requests an Application, a DataManager and a SchedulerProvider from their
 * providers and calls the module again each time, so this class holds no instance between calls. A
 * null from the module makes checkNotNull throw rather than reach the injected field. It is the
 * source of the VM that PrInfoAndBrInfoModule_PrInfoAndBrInfoVMProviderFactory wraps.
 */
package com.android.netgeargenie.pr;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PrInfoAndBrInfoModule_ProvidePrInfoAndBrInfoVMFactory implements Factory<PrInfoAndBrInfoVM> {
    private final PrInfoAndBrInfoModule module;

    private final Provider<Application> applicationProvider;

    private final Provider<DataManager> dataManagerProvider;

    private final Provider<SchedulerProvider> schedulerProviderProvider;

    public PrInfoAndBrInfoModule_ProvidePrInfoAndBrInfoVMFactory(PrInfoAndBrInfoModule module, Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProviderProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProviderProvider = schedulerProviderProvider;
    }

    public static PrInfoAndBrInfoVM providePrInfoAndBrInfoVM(PrInfoAndBrInfoModule instance, Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
        return Preconditions.checkNotNull(instance.providePrInfoAndBrInfoVM(application, dataManager, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static PrInfoAndBrInfoModule_ProvidePrInfoAndBrInfoVMFactory create(PrInfoAndBrInfoModule module, Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProviderProvider) {
        return new PrInfoAndBrInfoModule_ProvidePrInfoAndBrInfoVMFactory(module, applicationProvider, dataManagerProvider, schedulerProviderProvider);
    }

    @Override
    public PrInfoAndBrInfoVM get() {
        return providePrInfoAndBrInfoVM(module, applicationProvider.get(), dataManagerProvider.get(), schedulerProviderProvider.get());
    }
}
