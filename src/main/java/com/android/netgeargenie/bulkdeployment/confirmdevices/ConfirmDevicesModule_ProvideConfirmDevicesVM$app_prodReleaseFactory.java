/*
 * Dagger Factory that builds ConfirmDevicesVM from the Application, the DataManager and the
 * SchedulerProvider. The constructor only stores the module and the three providers, and nothing
 * is resolved until get(). get() fetches each dependency and calls the module's
 * provideConfirmDevicesVM$app_prodRelease. create() is the static entry point that builds the
 * factory from the same arguments.
 */
package com.android.netgeargenie.bulkdeployment.confirmdevices;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfirmDevicesModule_ProvideConfirmDevicesVM$app_prodReleaseFactory implements Factory<ConfirmDevicesVM> {
  private final ConfirmDevicesModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  public ConfirmDevicesModule_ProvideConfirmDevicesVM$app_prodReleaseFactory(
      ConfirmDevicesModule module, Provider<Application> applicationProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  public static ConfirmDevicesVM provideConfirmDevicesVM$app_prodRelease(
      ConfirmDevicesModule instance, Application application, DataManager dataManager,
      SchedulerProvider schedulerProvider) {
    return Preconditions.checkNotNull(
        instance.provideConfirmDevicesVM$app_prodRelease(application, dataManager, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ConfirmDevicesVM get() {
    // Fetches the arguments in parameter order (application, data manager, scheduler provider) on
    // every call.
    return provideConfirmDevicesVM$app_prodRelease(module, applicationProvider.get(), dataManagerProvider.get(), schedulerProviderProvider.get());
  }

  public static ConfirmDevicesModule_ProvideConfirmDevicesVM$app_prodReleaseFactory create(
      ConfirmDevicesModule module, Provider<Application> applicationProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    return new ConfirmDevicesModule_ProvideConfirmDevicesVM$app_prodReleaseFactory(module, applicationProvider, dataManagerProvider, schedulerProviderProvider);
  }
}
