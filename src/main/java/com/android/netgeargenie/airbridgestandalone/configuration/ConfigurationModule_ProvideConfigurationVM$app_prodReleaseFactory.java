/*
 * Creates a ConfigurationVM by passing an Application, a DataManager and a SchedulerProvider to
 * ConfigurationModule's provide method. The providers are stored at construction, and get() asks
 * each one for a value in that order before delegating to the static helper. The helper checks the
 * module's return for null. The same module object serves every call.
 */
package com.android.netgeargenie.airbridgestandalone.configuration;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfigurationModule_ProvideConfigurationVM$app_prodReleaseFactory implements Factory<ConfigurationVM> {
  private final ConfigurationModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  public ConfigurationModule_ProvideConfigurationVM$app_prodReleaseFactory(
      ConfigurationModule module, Provider<Application> applicationProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  /**
   * Every call re-resolves all three dependencies and invokes the module afresh. Any sharing of a
   * single ConfigurationVM has to come from the providers or the module, not from this method.
   */
  @Override
  public ConfigurationVM get() {
    return provideConfigurationVM$app_prodRelease(module, applicationProvider.get(), dataManagerProvider.get(), schedulerProviderProvider.get());
  }

  public static ConfigurationModule_ProvideConfigurationVM$app_prodReleaseFactory create(
      ConfigurationModule module, Provider<Application> applicationProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    return new ConfigurationModule_ProvideConfigurationVM$app_prodReleaseFactory(module, applicationProvider, dataManagerProvider, schedulerProviderProvider);
  }

  /**
   * Lets the module method run with arguments supplied directly. If it returns null, a
   * NullPointerException with the given message is thrown instead.
   */
  public static ConfigurationVM provideConfigurationVM$app_prodRelease(ConfigurationModule instance,
      Application application, DataManager dataManager,
      SchedulerProvider schedulerProvider) {
    return Preconditions.checkNotNull(instance.provideConfigurationVM$app_prodRelease(application, dataManager, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
