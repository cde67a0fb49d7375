/*
 * Builds a TraceRouteVM by having the module combine an Application, a DataManager and a
 * SchedulerProvider. Each dependency sits behind its own provider field. get() pulls all three on
 * every call and then calls the static method, which turns a null view model from the module into
 * a NullPointerException. The constructor and create only store the providers, so no dependency is
 * resolved until get() runs.
 */
package com.android.netgeargenie.troubleshoot.traceroute;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TraceRouteModule_ProvideTraceRouteViewModel$app_prodReleaseFactory implements Factory<TraceRouteVM> {
  private final TraceRouteModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  public TraceRouteModule_ProvideTraceRouteViewModel$app_prodReleaseFactory(
      TraceRouteModule module, Provider<Application> applicationProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  /**
   * Accepts already-resolved dependencies, so it works without providers; the null check on the
   * result still applies.
   */
  public static TraceRouteVM provideTraceRouteViewModel$app_prodRelease(TraceRouteModule module,
      Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
    return Preconditions.checkNotNull(
        module.provideTraceRouteViewModel$app_prodRelease(application, dataManager, schedulerProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TraceRouteVM get() {
    // Providers are queried left to right in argument order. An exception from one skips the rest
    // and the module call.
    return provideTraceRouteViewModel$app_prodRelease(module, applicationProvider.get(), dataManagerProvider.get(), schedulerProviderProvider.get());
  }

  public static TraceRouteModule_ProvideTraceRouteViewModel$app_prodReleaseFactory create(
      TraceRouteModule module, Provider<Application> applicationProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    return new TraceRouteModule_ProvideTraceRouteViewModel$app_prodReleaseFactory(module, applicationProvider, dataManagerProvider, schedulerProviderProvider);
  }
}
