/*
 * Dagger factory that builds a BRInfoVM on request. On each get() it takes one value from each of
 * its three providers and passes them, with the module, to the static provideBRInfoVM. That method
 * calls the module's @Provides method and rejects a null result. The static create does nothing
 * beyond calling the constructor, so callers may use either.
 */
package com.android.netgeargenie.br;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BRInfoModule_ProvideBRInfoVMFactory implements Factory<BRInfoVM> {
  /**
   * Module instance whose provideBRInfoVM does the actual construction; it must be non-null, since
   * it is called without a check.
   */
  private final BRInfoModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  public BRInfoModule_ProvideBRInfoVMFactory(BRInfoModule module,
      Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  public static BRInfoVM provideBRInfoVM(BRInfoModule module, Application application,
      DataManager dataManager, SchedulerProvider schedulerProvider) {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // returns null, so callers never receive a null view model.
    return Preconditions.checkNotNull(
        module.provideBRInfoVM(application, dataManager, schedulerProvider), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BRInfoVM get() {
    // Nothing is cached here. Since the module method always calls new, every get() yields a fresh
    // BRInfoVM, built from fresh provider values.
    return provideBRInfoVM(module, applicationProvider.get(), dataManagerProvider.get(), schedulerProviderProvider.get());
  }

  public static BRInfoModule_ProvideBRInfoVMFactory create(BRInfoModule module,
      Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    return new BRInfoModule_ProvideBRInfoVMFactory(module, applicationProvider, dataManagerProvider, schedulerProviderProvider);
  }
}
