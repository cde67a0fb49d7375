/*
 * Builds a PrUsageVM by drawing an Application, a DataManager and a SchedulerProvider from their
 * providers and passing them, in that order, to the module's providePrUsageVM method. get runs
 * this whole chain on every call, while create and the constructor only keep the module and
 * providers without requesting anything.
 */
package com.android.netgeargenie.pr.usage;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PrUsageModule_ProvidePrUsageVMFactory implements Factory<PrUsageVM> {
  private final PrUsageModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  public PrUsageModule_ProvidePrUsageVMFactory(PrUsageModule module,
      Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  public static PrUsageVM providePrUsageVM(PrUsageModule module, Application application,
      DataManager dataManager, SchedulerProvider schedulerProvider) {
    // A null view model from the module is rejected with a NullPointerException carrying this
    // message, so get never returns null.
    return Preconditions.checkNotNull(module.providePrUsageVM(application, dataManager, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PrUsageVM get() {
    // The three providers are asked in argument order on each call, so a provider that builds a
    // new object per call yields fresh dependencies for each view model.
    return providePrUsageVM(module, applicationProvider.get(), dataManagerProvider.get(), schedulerProviderProvider.get());
  }

  public static PrUsageModule_ProvidePrUsageVMFactory create(PrUsageModule module,
      Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    return new PrUsageModule_ProvidePrUsageVMFactory(module, applicationProvider, dataManagerProvider, schedulerProviderProvider);
  }
}
