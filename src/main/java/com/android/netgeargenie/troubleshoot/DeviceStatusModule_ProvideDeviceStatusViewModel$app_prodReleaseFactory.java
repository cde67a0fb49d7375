/*
 * Dagger factory that creates a DeviceStatusVM through DeviceStatusModule. The constructor or
 * create() only stores the module and three providers. get() resolves an Application, a
 * DataManager and a SchedulerProvider from them in that order and passes them to the static
 * helper, which invokes the module's provide method and throws if it returns null. The static
 * helper can also be called directly with already-resolved arguments.
 */
package com.android.netgeargenie.troubleshoot;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeviceStatusModule_ProvideDeviceStatusViewModel$app_prodReleaseFactory implements Factory<DeviceStatusVM> {
  private final DeviceStatusModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public DeviceStatusModule_ProvideDeviceStatusViewModel$app_prodReleaseFactory(
      DeviceStatusModule module, Provider<Application> applicationProvider,
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public DeviceStatusVM get() {
    // All three providers are queried on each call, so repeated get() calls can produce separate
    // view models.
    return provideDeviceStatusViewModel$app_prodRelease(module, applicationProvider.get(), dataManagerProvider.get(), schedulerProvider.get());
  }

  public static DeviceStatusModule_ProvideDeviceStatusViewModel$app_prodReleaseFactory create(
      DeviceStatusModule module, Provider<Application> applicationProvider,
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider) {
    return new DeviceStatusModule_ProvideDeviceStatusViewModel$app_prodReleaseFactory(module, applicationProvider, dataManagerProvider, schedulerProvider);
  }

  /**
   * The parameters named applicationProvider and dataManagerProvider hold resolved instances, not
   * Provider wrappers.
   */
  public static DeviceStatusVM provideDeviceStatusViewModel$app_prodRelease(
      DeviceStatusModule instance, Application applicationProvider, DataManager dataManagerProvider,
      SchedulerProvider schedulerProvider) {
    // Throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(instance.provideDeviceStatusViewModel$app_prodRelease(applicationProvider, dataManagerProvider, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
