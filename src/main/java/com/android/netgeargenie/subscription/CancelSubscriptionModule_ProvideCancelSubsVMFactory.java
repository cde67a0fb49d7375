/*
 * Produces a CancelSubscriptionVM for Dagger from an Application, a DataManager and a
 * SchedulerProvider, and leaves construction to CancelSubscriptionModule.provideCancelSubsVM. Its
 * output type is the one that CancelSubscriptionModule_CancelSubsVMProviderFactory and the
 * subscription member injectors take through their CancelSubscriptionVM providers.
 */
package com.android.netgeargenie.subscription;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CancelSubscriptionModule_ProvideCancelSubsVMFactory implements Factory<CancelSubscriptionVM> {
  private final CancelSubscriptionModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public CancelSubscriptionModule_ProvideCancelSubsVMFactory(CancelSubscriptionModule module,
      Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public CancelSubscriptionVM get() {
    // Arguments are fetched in the order application, data manager, scheduler provider, which
    // matches the module method's parameter order. Each get call repeats all three lookups.
    return provideCancelSubsVM(module, applicationProvider.get(), dataManagerProvider.get(), schedulerProvider.get());
  }

  public static CancelSubscriptionModule_ProvideCancelSubsVMFactory create(
      CancelSubscriptionModule module, Provider<Application> applicationProvider,
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider) {
    return new CancelSubscriptionModule_ProvideCancelSubsVMFactory(module, applicationProvider, dataManagerProvider, schedulerProvider);
  }

  public static CancelSubscriptionVM provideCancelSubsVM(CancelSubscriptionModule instance,
      Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
    // A null from the module becomes a NullPointerException here instead of reaching an injected
    // field.
    return Preconditions.checkNotNull(instance.provideCancelSubsVM(application, dataManager, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
