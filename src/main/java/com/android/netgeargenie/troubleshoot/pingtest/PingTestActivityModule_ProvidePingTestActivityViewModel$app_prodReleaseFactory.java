/*
 * Builds a PingTestActivityVM by asking the module to construct one from an Application, a
 * DataManager and a SchedulerProvider. Each of the three dependencies comes from its own provider,
 * held as a field. get() resolves all three on every call and then delegates to the static method,
 * so each call returns whatever the module yields for that set. A null result from the module
 * becomes a NullPointerException rather than being passed on.
 */
package com.android.netgeargenie.troubleshoot.pingtest;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PingTestActivityModule_ProvidePingTestActivityViewModel$app_prodReleaseFactory implements Factory<PingTestActivityVM> {
  private final PingTestActivityModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  public PingTestActivityModule_ProvidePingTestActivityViewModel$app_prodReleaseFactory(
      PingTestActivityModule module, Provider<Application> applicationProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  /**
   * Takes ready-made dependencies, so a caller can build the view model without going through
   * providers; the null check still applies.
   */
  public static PingTestActivityVM providePingTestActivityViewModel$app_prodRelease(
      PingTestActivityModule module, Application application, DataManager dataManager,
      SchedulerProvider schedulerProvider) {
    return Preconditions.checkNotNull(
        module.providePingTestActivityViewModel$app_prodRelease(application, dataManager, schedulerProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PingTestActivityVM get() {
    // Java evaluates arguments left to right, so applicationProvider is asked first. If any
    // provider throws, the later providers are not called and the module method is never reached.
    return providePingTestActivityViewModel$app_prodRelease(module, applicationProvider.get(), dataManagerProvider.get(), schedulerProviderProvider.get());
  }

  public static PingTestActivityModule_ProvidePingTestActivityViewModel$app_prodReleaseFactory create(
      PingTestActivityModule module, Provider<Application> applicationProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    return new PingTestActivityModule_ProvidePingTestActivityViewModel$app_prodReleaseFactory(module, applicationProvider, dataManagerProvider, schedulerProviderProvider);
  }
}
