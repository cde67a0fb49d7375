/*
 * Builds a DefaultConnectVM through the module's provider method, passing it an Application, a
 * DataManager and a SchedulerProvider taken from three injected providers. The constructor and
 * create() only store the module and the providers, and nothing is resolved until get() runs.
 * get() then resolves all three dependencies and passes them, in that fixed order, to the static
 * method, which rejects a null result.
 */
package com.android.netgeargenie.airbridgestandalone.defaultconnect;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DefaultConnectModule_ProvideDefaultConnectVM$app_prodReleaseFactory implements Factory<DefaultConnectVM> {
  private final DefaultConnectModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public DefaultConnectModule_ProvideDefaultConnectVM$app_prodReleaseFactory(
      DefaultConnectModule module, Provider<Application> applicationProvider,
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public DefaultConnectVM get() {
    // Providers are read left to right: application, then data manager, then schedulers. If one of
    // them throws, the later providers are never asked and no view model is built.
    return provideDefaultConnectVM$app_prodRelease(module, applicationProvider.get(), dataManagerProvider.get(), schedulerProvider.get());
  }

  public static DefaultConnectVM provideDefaultConnectVM$app_prodRelease(
      DefaultConnectModule module, Application app, DataManager dataManager,
      SchedulerProvider schedulerProvider) {
    // A null return from the module becomes a NullPointerException carrying this message, so
    // injection fails at once instead of handing null to a screen.
    return Preconditions.checkNotNull(module.provideDefaultConnectVM$app_prodRelease(app, dataManager, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DefaultConnectModule_ProvideDefaultConnectVM$app_prodReleaseFactory create(
      DefaultConnectModule module, Provider<Application> applicationProvider,
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider) {
    return new DefaultConnectModule_ProvideDefaultConnectVM$app_prodReleaseFactory(module, applicationProvider, dataManagerProvider, schedulerProvider);
  }
}
