/*
 * Dagger Factory that builds AddDevicesVM from the Application, the DataManager and the
 * SchedulerProvider, in the same way as the confirm-devices VM factory. Construction stores the
 * module and the three providers. get() resolves each provider in turn and hands the values to the
 * module's provideAddDevicesVM$app_prodRelease.
 */
package com.android.netgeargenie.bulkdeployment.scanbrqrcode;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AddDevicesModule_ProvideAddDevicesVM$app_prodReleaseFactory implements Factory<AddDevicesVM> {
  private final AddDevicesModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  public AddDevicesModule_ProvideAddDevicesVM$app_prodReleaseFactory(AddDevicesModule module,
      Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  public static AddDevicesVM provideAddDevicesVM$app_prodRelease(AddDevicesModule instance,
      Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
    return Preconditions.checkNotNull(
        instance.provideAddDevicesVM$app_prodRelease(application, dataManager, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AddDevicesVM get() {
    // Re-queries all three providers on each call. Whether each call yields a new VM depends on
    // the module method and the providers' scopes.
    return provideAddDevicesVM$app_prodRelease(module, applicationProvider.get(), dataManagerProvider.get(), schedulerProviderProvider.get());
  }

  public static AddDevicesModule_ProvideAddDevicesVM$app_prodReleaseFactory create(
      AddDevicesModule module, Provider<Application> applicationProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    return new AddDevicesModule_ProvideAddDevicesVM$app_prodReleaseFactory(module, applicationProvider, dataManagerProvider, schedulerProviderProvider);
  }
}
