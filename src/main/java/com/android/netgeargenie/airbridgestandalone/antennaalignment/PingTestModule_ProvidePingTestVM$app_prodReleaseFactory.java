/*
 * Creates PingTestVM objects for injection. Each get() draws an Application, a DataManager and a
 * SchedulerProvider from the providers fixed at construction. It passes them with the module to
 * the static helper, which calls the module's provide method and fails on a null result.
 */
package com.android.netgeargenie.airbridgestandalone.antennaalignment;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PingTestModule_ProvidePingTestVM$app_prodReleaseFactory implements Factory<PingTestVM> {
  /**
   * Module whose provide method builds the view model; it is reused by every get().
   */
  private final PingTestModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public PingTestModule_ProvidePingTestVM$app_prodReleaseFactory(PingTestModule module,
      Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public PingTestVM get() {
    // The three providers are queried in argument order, left to right, each time a view model is
    // requested.
    return providePingTestVM$app_prodRelease(module, applicationProvider.get(), dataManagerProvider.get(), schedulerProvider.get());
  }

  public static PingTestModule_ProvidePingTestVM$app_prodReleaseFactory create(
      PingTestModule module, Provider<Application> applicationProvider,
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider) {
    // Static counterpart of the constructor; it returns a new factory each time.
    return new PingTestModule_ProvidePingTestVM$app_prodReleaseFactory(module, applicationProvider, dataManagerProvider, schedulerProvider);
  }

  public static PingTestVM providePingTestVM$app_prodRelease(PingTestModule instance,
      Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
    // If the module returns null, Preconditions.checkNotNull throws a NullPointerException with
    // this message.
    return Preconditions.checkNotNull(instance.providePingTestVM$app_prodRelease(application, dataManager, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
