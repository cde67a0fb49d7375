/*
 * Builds UpdateDevicePasswordVM objects on request. At construction it holds the module and three
 * providers. Each get() draws an Application, a DataManager and a SchedulerProvider from those
 * providers. It hands them, with the module, to the static helper, which calls the module's own
 * provide method and rejects a null result. The static create and helper methods let callers build
 * the factory, or the view model, without holding an instance first.
 */
package com.android.netgeargenie.airbridgestandalone.UpdateDevicePassword;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UpdateDevicePasswordModule_ProvideUpdateDevicePasswordVM$app_prodReleaseFactory implements Factory<UpdateDevicePasswordVM> {
  /**
   * The module whose provide method does the real construction; get() reuses this same module on
   * every call.
   */
  private final UpdateDevicePasswordModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public UpdateDevicePasswordModule_ProvideUpdateDevicePasswordVM$app_prodReleaseFactory(
      UpdateDevicePasswordModule module, Provider<Application> applicationProvider,
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public UpdateDevicePasswordVM get() {
    // Arguments are evaluated left to right, so the providers are asked in the order application,
    // data manager, scheduler on each call.
    return provideUpdateDevicePasswordVM$app_prodRelease(module, applicationProvider.get(), dataManagerProvider.get(), schedulerProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor; it adds no caching, so each call returns a
   * new factory.
   */
  public static UpdateDevicePasswordModule_ProvideUpdateDevicePasswordVM$app_prodReleaseFactory create(
      UpdateDevicePasswordModule module, Provider<Application> applicationProvider,
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider) {
    return new UpdateDevicePasswordModule_ProvideUpdateDevicePasswordVM$app_prodReleaseFactory(module, applicationProvider, dataManagerProvider, schedulerProvider);
  }

  public static UpdateDevicePasswordVM provideUpdateDevicePasswordVM$app_prodRelease(
      UpdateDevicePasswordModule instance, Application application, DataManager dataManager,
      SchedulerProvider schedulerProvider) {
    // Preconditions.checkNotNull throws a NullPointerException carrying this message if the module
    // returns null. Otherwise it returns the module's object unchanged.
    return Preconditions.checkNotNull(instance.provideUpdateDevicePasswordVM$app_prodRelease(application, dataManager, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
