/*
 * Produces an AirBridgeSsidVM by handing an Application, a DataManager and a SchedulerProvider to
 * AirBridgeSsidModule's provide method. get() resolves the three dependencies from their providers
 * at call time, in that order, and then delegates to the static helper. That helper rejects a null
 * result from the module. The module instance is fixed at construction and shared by every get()
 * call.
 */
package com.android.netgeargenie.airbridgestandalone.configuration;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AirBridgeSsidModule_ProvideAirBridgeSsidVM$app_prodReleaseFactory implements Factory<AirBridgeSsidVM> {
  private final AirBridgeSsidModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  public AirBridgeSsidModule_ProvideAirBridgeSsidVM$app_prodReleaseFactory(
      AirBridgeSsidModule module, Provider<Application> applicationProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  /**
   * Nothing is cached here. Each get() asks all three providers again and calls the module again,
   * so repeated calls yield whatever the module returns each time.
   */
  @Override
  public AirBridgeSsidVM get() {
    return provideAirBridgeSsidVM$app_prodRelease(module, applicationProvider.get(), dataManagerProvider.get(), schedulerProviderProvider.get());
  }

  public static AirBridgeSsidModule_ProvideAirBridgeSsidVM$app_prodReleaseFactory create(
      AirBridgeSsidModule module, Provider<Application> applicationProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    return new AirBridgeSsidModule_ProvideAirBridgeSsidVM$app_prodReleaseFactory(module, applicationProvider, dataManagerProvider, schedulerProviderProvider);
  }

  /**
   * Static so the module method can be invoked with explicit arguments and no factory instance. A
   * null from the module becomes a NullPointerException with the stated message rather than a null
   * view model.
   */
  public static AirBridgeSsidVM provideAirBridgeSsidVM$app_prodRelease(AirBridgeSsidModule instance,
      Application application, DataManager dataManager,
      SchedulerProvider schedulerProvider) {
    return Preconditions.checkNotNull(instance.provideAirBridgeSsidVM$app_prodRelease(application, dataManager, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
