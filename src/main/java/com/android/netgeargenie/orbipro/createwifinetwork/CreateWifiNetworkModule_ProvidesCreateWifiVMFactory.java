/*
 * Dagger Factory for CreateWifiNetworkViewModel. It keeps providers for the application, data
 * manager and scheduler provider. Each get takes one instance from each provider and passes them
 * to the module's provideCreateWifiVM.
 */
package com.android.netgeargenie.orbipro.createwifinetwork;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CreateWifiNetworkModule_ProvidesCreateWifiVMFactory implements Factory<CreateWifiNetworkViewModel> {
  private final CreateWifiNetworkModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public CreateWifiNetworkModule_ProvidesCreateWifiVMFactory(CreateWifiNetworkModule module,
      Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public CreateWifiNetworkViewModel get() {
    // Each call creates a new view model, because provideCreateWifiVM calls new every time.
    return providesCreateWifiVM(module, applicationProvider.get(), dataManagerProvider.get(), schedulerProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static CreateWifiNetworkModule_ProvidesCreateWifiVMFactory create(
      CreateWifiNetworkModule module, Provider<Application> applicationProvider,
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider) {
    return new CreateWifiNetworkModule_ProvidesCreateWifiVMFactory(module, applicationProvider, dataManagerProvider, schedulerProvider);
  }

  public static CreateWifiNetworkViewModel providesCreateWifiVM(CreateWifiNetworkModule instance,
      Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
    // A null from the module method throws a NullPointerException with this message instead of
    // being returned.
    return Preconditions.checkNotNull(instance.provideCreateWifiVM(application, dataManager, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
