/*
 * Builds an AntennaAlignmentVM for the antenna alignment screen. get() pulls the Application,
 * DataManager and SchedulerProvider from their providers in that order and passes them with the
 * module to the static helper, which calls the module's provideAirBridgeViewModel$app_prodRelease.
 * The helper can also be called directly with ready values, and create() builds the factory from a
 * module and the three providers.
 */
package com.android.netgeargenie.wifi.airbridge.antennaalignment;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AntennaAlignmentImModule_ProvideAirBridgeViewModel$app_prodReleaseFactory implements Factory<AntennaAlignmentVM> {
  private final AntennaAlignmentImModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public AntennaAlignmentImModule_ProvideAirBridgeViewModel$app_prodReleaseFactory(
      AntennaAlignmentImModule module, Provider<Application> applicationProvider,
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public AntennaAlignmentVM get() {
    // All three providers are asked again on every call, so the result reflects what they return
    // at that moment.
    return provideAirBridgeViewModel$app_prodRelease(module, applicationProvider.get(), dataManagerProvider.get(), schedulerProvider.get());
  }

  public static AntennaAlignmentVM provideAirBridgeViewModel$app_prodRelease(
      AntennaAlignmentImModule instance, Application application, DataManager dataManager,
      SchedulerProvider schedulerProvider) {
    // A null from the module method becomes a NullPointerException with this message rather than a
    // null VM.
    return Preconditions.checkNotNull(instance.provideAirBridgeViewModel$app_prodRelease(application, dataManager, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AntennaAlignmentImModule_ProvideAirBridgeViewModel$app_prodReleaseFactory create(
      AntennaAlignmentImModule module, Provider<Application> applicationProvider,
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider) {
    return new AntennaAlignmentImModule_ProvideAirBridgeViewModel$app_prodReleaseFactory(module, applicationProvider, dataManagerProvider, schedulerProvider);
  }
}
