/*
 * Builds an STPViewModel for Dagger by pulling an Application, a DataManager and a
 * SchedulerProvider from their providers and passing them to StpModule.provideStpViewModel. The
 * instance method get fetches values from each provider on every call. The static provideStpVM
 * lets a caller that already holds those values pass them in directly. Both paths end in the same
 * null check, so a null result from the module fails at once with a NullPointerException.
 */
package com.android.netgeargenie.stp;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StpModule_ProvideStpVMFactory implements Factory<STPViewModel> {
  private final StpModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public StpModule_ProvideStpVMFactory(StpModule module,
      Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public STPViewModel get() {
    // Providers are queried in argument order. Whether the values are new or shared depends on how
    // those providers are scoped, not on this class.
    return provideStpVM(module, applicationProvider.get(), dataManagerProvider.get(), schedulerProvider.get());
  }

  public static StpModule_ProvideStpVMFactory create(StpModule module,
      Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new StpModule_ProvideStpVMFactory(module, applicationProvider, dataManagerProvider, schedulerProvider);
  }

  public static STPViewModel provideStpVM(StpModule instance, Application application,
      DataManager dataManager, SchedulerProvider schedulerProvider) {
    return Preconditions.checkNotNull(instance.provideStpViewModel(application, dataManager, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
