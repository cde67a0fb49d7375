/*
 * Builds the RadioAndChannelVM for Dagger. create() stores the module and three providers, and
 * get() resolves the application, data manager and scheduler provider in that order. It passes
 * them to the static provideRadioChannelVM, which calls the module and rejects a null result.
 * Nothing is resolved before get(), and every get() call asks each provider again.
 */
package com.android.netgeargenie.wifi.radioandchannel;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RadioAndChannelModule_ProvideRadioChannelVMFactory implements Factory<RadioAndChannelVM> {
    private final RadioAndChannelModule module;

    private final Provider<Application> applicationProvider;

    private final Provider<DataManager> dataManagerProvider;

    private final Provider<SchedulerProvider> schedulerProvider;

    public RadioAndChannelModule_ProvideRadioChannelVMFactory(RadioAndChannelModule module,
                                                              Provider<Application> applicationProvider,
                                                              Provider<DataManager> dataManagerProvider,
                                                              Provider<SchedulerProvider> schedulerProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
    }

    /**
     * Usable without a factory instance when the dependencies are already in hand; throws
     * NullPointerException with the fixed message if the module returns null.
     */
    public static RadioAndChannelVM provideRadioChannelVM(RadioAndChannelModule instance, Application application,
                                                          DataManager dataManager, SchedulerProvider schedulerProvider) {
        return Preconditions.checkNotNull(instance.provideRadioChannelVM(application, dataManager, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static RadioAndChannelModule_ProvideRadioChannelVMFactory create(RadioAndChannelModule instance, Provider<Application> applicationProvider,
                                                                            Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider){
     return new RadioAndChannelModule_ProvideRadioChannelVMFactory(instance,applicationProvider,dataManagerProvider,schedulerProvider);
    }

    @Override
    public RadioAndChannelVM get() {
        // Arguments are resolved left to right, so an exception from the application provider
        // stops the other two providers from being asked.
        return provideRadioChannelVM(module, applicationProvider.get(), dataManagerProvider.get(),
                schedulerProvider.get());
    }
}
