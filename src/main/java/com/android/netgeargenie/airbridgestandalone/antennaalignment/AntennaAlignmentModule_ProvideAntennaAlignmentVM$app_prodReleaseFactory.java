/*
 * Produces AntennaAlignmentVM objects for injection. Each get() asks the three stored providers
 * for an Application, a DataManager and a SchedulerProvider, in that order. It then calls the
 * static helper, which delegates to the module's provide method and throws if the module answers
 * with null. create mirrors the constructor for callers that prefer a static factory method.
 */
package com.android.netgeargenie.airbridgestandalone.antennaalignment;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AntennaAlignmentModule_ProvideAntennaAlignmentVM$app_prodReleaseFactory implements Factory<AntennaAlignmentVM> {
  /**
   * Module instance that performs the construction; it is kept for the factory's lifetime and used
   * on every get().
   */
  private final AntennaAlignmentModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public AntennaAlignmentModule_ProvideAntennaAlignmentVM$app_prodReleaseFactory(
      AntennaAlignmentModule module, Provider<Application> applicationProvider,
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public AntennaAlignmentVM get() {
    // Arguments are evaluated left to right, so the application provider is always queried first
    // and the scheduler provider last.
    return provideAntennaAlignmentVM$app_prodRelease(module, applicationProvider.get(), dataManagerProvider.get(), schedulerProvider.get());
  }

  public static AntennaAlignmentModule_ProvideAntennaAlignmentVM$app_prodReleaseFactory create(
      AntennaAlignmentModule module, Provider<Application> applicationProvider,
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider) {
    // Returns a new factory on every call, with no caching of its own.
    return new AntennaAlignmentModule_ProvideAntennaAlignmentVM$app_prodReleaseFactory(module, applicationProvider, dataManagerProvider, schedulerProvider);
  }

  public static AntennaAlignmentVM provideAntennaAlignmentVM$app_prodRelease(
      AntennaAlignmentModule instance, Application application, DataManager dataManager,
      SchedulerProvider schedulerProvider) {
    // A null from the module is turned into a NullPointerException with the given message. A
    // non-null view model passes straight through.
    return Preconditions.checkNotNull(instance.provideAntennaAlignmentVM$app_prodRelease(application, dataManager, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
