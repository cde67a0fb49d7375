/*
 * Dagger factory for FirmwareManagementViewModel. It holds the module and three providers, and
 * get() pulls the Application, DataManager and SchedulerProvider from them in that order before
 * handing them to the module's provideFirmwareManagementViewModel. The static create and
 * provideFirmwareViewModel methods let callers build the factory or invoke the module directly,
 * and the latter throws if the module returns null.
 */
package com.android.netgeargenie.firmware;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirmwareActivityModule_ProvideFirmwareViewModelFactory
    implements Factory<FirmwareManagementViewModel> {
  private final FirmwareActivityModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public FirmwareActivityModule_ProvideFirmwareViewModelFactory(FirmwareActivityModule module,
      Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public FirmwareManagementViewModel get() {
    // Nothing is cached, so every get() fetches dependencies from the providers again and the
    // module constructs a new view model each time.
    return provideFirmwareViewModel(module, applicationProvider.get(), dataManagerProvider.get(), schedulerProvider.get());
  }

  public static FirmwareActivityModule_ProvideFirmwareViewModelFactory create(
      FirmwareActivityModule module, Provider<Application> applicationProvider,
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider) {
    return new FirmwareActivityModule_ProvideFirmwareViewModelFactory(module, applicationProvider, dataManagerProvider, schedulerProvider);
  }

  public static FirmwareManagementViewModel provideFirmwareViewModel(FirmwareActivityModule instance,
      Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
    // The null check turns a null from the non-@Nullable @Provides method into an immediate
    // NullPointerException rather than a later failure where the value is injected.
    return Preconditions.checkNotNull(instance.provideFirmwareManagementViewModel(application, dataManager, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
