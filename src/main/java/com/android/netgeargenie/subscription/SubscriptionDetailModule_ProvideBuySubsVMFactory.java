/*
 * Creates a SubscriptionVM for Dagger by collecting an Application, a DataManager and a
 * SchedulerProvider and passing them to SubscriptionDetailModule.provideBuySubsVM. The class keeps
 * only the module and the three providers. Each get call resolves all three providers again and
 * asks the module for a view model. Its result type is what
 * SubscriptionDetailModule_BuySubsVMProviderFactory and the subscription member injectors take
 * through their SubscriptionVM providers.
 */
package com.android.netgeargenie.subscription;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SubscriptionDetailModule_ProvideBuySubsVMFactory implements Factory<SubscriptionVM> {
  private final SubscriptionDetailModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public SubscriptionDetailModule_ProvideBuySubsVMFactory(SubscriptionDetailModule module,
      Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public SubscriptionVM get() {
    // Provider calls run left to right, so if one provider throws, the later ones are never
    // queried.
    return provideBuySubsVM(module, applicationProvider.get(), dataManagerProvider.get(), schedulerProvider.get());
  }

  public static SubscriptionDetailModule_ProvideBuySubsVMFactory create(
      SubscriptionDetailModule module, Provider<Application> applicationProvider,
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider) {
    return new SubscriptionDetailModule_ProvideBuySubsVMFactory(module, applicationProvider, dataManagerProvider, schedulerProvider);
  }

  public static SubscriptionVM provideBuySubsVM(SubscriptionDetailModule instance,
      Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
    // The non-null result is enforced here, and a null from the module becomes a
    // NullPointerException.
    return Preconditions.checkNotNull(instance.provideBuySubsVM(application, dataManager, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
