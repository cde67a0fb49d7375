/*
 * Supplies a RapidMonitoringVM to the dependency graph by taking an Application, DataManager and
 * SchedulerProvider from their providers on each get() and passing them to the module's provides
 * method. The static create method builds the factory from the same four inputs. The static helper
 * lets callers run the module method with values they already hold. A null result from the module
 * is turned into a NullPointerException that carries the message shown.
 */
package com.android.netgeargenie.rapidmonitoring;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RapidMonitoringModule_ProvidesRapidMonitoringVM$app_prodReleaseFactory implements Factory<RapidMonitoringVM> {
  /**
   * The module instance does the actual construction; this factory only gathers and forwards its
   * arguments.
   */
  private final RapidMonitoringModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  public RapidMonitoringModule_ProvidesRapidMonitoringVM$app_prodReleaseFactory(
      RapidMonitoringModule module, Provider<Application> applicationProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  @Override
  public RapidMonitoringVM get() {
    // All three providers are resolved again on every call, so whether callers share one view
    // model depends on how those providers and this binding are scoped.
    return providesRapidMonitoringVM$app_prodRelease(module, applicationProvider.get(), dataManagerProvider.get(), schedulerProviderProvider.get());
  }

  public static RapidMonitoringModule_ProvidesRapidMonitoringVM$app_prodReleaseFactory create(
      RapidMonitoringModule module, Provider<Application> applicationProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    return new RapidMonitoringModule_ProvidesRapidMonitoringVM$app_prodReleaseFactory(module, applicationProvider, dataManagerProvider, schedulerProviderProvider);
  }

  public static RapidMonitoringVM providesRapidMonitoringVM$app_prodRelease(
      RapidMonitoringModule instance, Application application, DataManager dataManager,
      SchedulerProvider schedulerProvider) {
    // A module method that returns null fails here rather than passing null on to the code that
    // injects it.
    return Preconditions.checkNotNull(instance.providesRapidMonitoringVM$app_prodRelease(application, dataManager, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
