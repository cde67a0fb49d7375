/*
 * Dagger Factory that builds a ConfigBackupVM: get pulls the application, the DataManager and the
 * SchedulerProvider from their providers, in that order, and hands them to the module's
 * provideConfigBackupVM. Because that module method constructs a new view model on each call, each
 * get returns a fresh instance. A null result from the module throws rather than being returned.
 */
package com.android.netgeargenie.configbackup;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfigBackupModule_ProvideConfigBackupVMFactory implements Factory<ConfigBackupVM> {
  private final ConfigBackupModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  public ConfigBackupModule_ProvideConfigBackupVMFactory(ConfigBackupModule module,
      Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  /**
   * Static entry for callers that already have all three dependencies; Preconditions.checkNotNull
   * throws a NullPointerException with the message if the module returns null.
   */
  public static ConfigBackupVM provideConfigBackupVM(ConfigBackupModule module,
      Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
    return Preconditions.checkNotNull(module.provideConfigBackupVM(application, dataManager, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ConfigBackupVM get() {
    // Each provider is asked on every call, so dependency scoping decides whether successive view
    // models share their data manager and scheduler provider.
    return provideConfigBackupVM(module, applicationProvider.get(), dataManagerProvider.get(), schedulerProviderProvider.get());
  }

  public static ConfigBackupModule_ProvideConfigBackupVMFactory create(ConfigBackupModule module,
      Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    // Equivalent to calling the constructor directly; it stores the module and the providers
    // without resolving any of them.
    return new ConfigBackupModule_ProvideConfigBackupVMFactory(module, applicationProvider, dataManagerProvider, schedulerProviderProvider);
  }
}
