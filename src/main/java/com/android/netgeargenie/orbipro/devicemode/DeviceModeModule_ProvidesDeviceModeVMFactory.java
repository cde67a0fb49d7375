/*
 * Creates a DeviceModeVM on each get. It pulls the Application, DataManager and SchedulerProvider
 * from their providers and passes them to DeviceModeModule.provideDeviceModeVM. The constructor
 * and create only store the module and the providers, and nothing is resolved until get runs. The
 * static providesDeviceModeVM lets a caller that already holds the three values skip the
 * providers.
 */
package com.android.netgeargenie.orbipro.devicemode;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeviceModeModule_ProvidesDeviceModeVMFactory
    implements Factory<DeviceModeVM> {
  private final DeviceModeModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public DeviceModeModule_ProvidesDeviceModeVMFactory(DeviceModeModule module,
      Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public DeviceModeVM get() {
    // Each call returns a new view model, because provideDeviceModeVM calls the constructor every
    // time.
    return providesDeviceModeVM(module, applicationProvider.get(), dataManagerProvider.get(), schedulerProvider.get());
  }

  public static DeviceModeModule_ProvidesDeviceModeVMFactory create(DeviceModeModule module,
      Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new DeviceModeModule_ProvidesDeviceModeVMFactory(module, applicationProvider, dataManagerProvider, schedulerProvider);
  }

  public static DeviceModeVM providesDeviceModeVM(DeviceModeModule instance,
      Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
    // A null result from the module method is turned into a NullPointerException with this message
    // rather than being returned.
    return Preconditions.checkNotNull(instance.provideDeviceModeVM(application, dataManager, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
