/*
 * Supplies PurchaseHistoryVM instances by delegating to
 * PurchaseHistoryModule.providePurchaseHistoryVM. The constructor only stores the module and three
 * providers, and nothing is resolved until get() runs. Then get() pulls an Application, a
 * DataManager and a SchedulerProvider and hands them to the module. The static create and
 * providePurchaseHistoryVM expose the same two steps without needing an instance.
 */
package com.android.netgeargenie.purchasehistory;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PurchaseHistoryModule_ProvidePurchaseHistoryVMFactory implements Factory<PurchaseHistoryVM> {
  private final PurchaseHistoryModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public PurchaseHistoryModule_ProvidePurchaseHistoryVMFactory(PurchaseHistoryModule module,
      Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public PurchaseHistoryVM get() {
    // The providers are read on every call, so whether two get() calls return the same view model
    // depends on how those providers and the module method are scoped.
    return providePurchaseHistoryVM(module, applicationProvider.get(), dataManagerProvider.get(), schedulerProvider.get());
  }

  public static PurchaseHistoryModule_ProvidePurchaseHistoryVMFactory create(PurchaseHistoryModule module,
      Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new PurchaseHistoryModule_ProvidePurchaseHistoryVMFactory(module, applicationProvider, dataManagerProvider, schedulerProvider);
  }

  public static PurchaseHistoryVM providePurchaseHistoryVM(PurchaseHistoryModule instance,
      Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
    // If the module method returns null, this throws a NullPointerException with this message
    // instead of returning it.
    return Preconditions.checkNotNull(instance.providePurchaseHistoryVM(application, dataManager, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
