/*
 * Dagger factory that creates a DevicesFragmentVM. It resolves an Application, a DataManager and a
 * SchedulerProvider from its providers and passes them to
 * DevicesFragmentModule.provideDevicesFragmentVM. A Provider<DevicesFragmentVM> of this kind is
 * what the view model factory's vmProvider expects, so the view model is built before it is
 * wrapped. create and the constructor only keep references and leave all the work to get().
 */
package com.android.netgeargenie.devicelist;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DevicesFragmentModule_ProvidesDevicesFragmentVMFactory implements Factory<DevicesFragmentVM> {
    private final DevicesFragmentModule module;
    private final Provider<Application> applicationProvider;
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<SchedulerProvider> schedulerProvider;

    public DevicesFragmentModule_ProvidesDevicesFragmentVMFactory(DevicesFragmentModule module, Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
    }

    public static DevicesFragmentVM providesDevicesFragmentVM(DevicesFragmentModule instance, Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
        // The module must return a non-null view model, otherwise checkNotNull throws a
        // NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideDevicesFragmentVM(application, dataManager, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public DevicesFragmentVM get() {
        // The dependencies are resolved in argument order on every call. Because the module builds
        // the view model with new, each get() returns a separate DevicesFragmentVM.
        return providesDevicesFragmentVM(module, applicationProvider.get(), dataManagerProvider.get(), schedulerProvider.get());
    }

    public static DevicesFragmentModule_ProvidesDevicesFragmentVMFactory create(DevicesFragmentModule instance, Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider) {
        return new DevicesFragmentModule_ProvidesDevicesFragmentVMFactory(instance, applicationProvider, dataManagerProvider, schedulerProvider);
    }
}
