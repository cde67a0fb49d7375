/*
 * Wraps a PurchaseHistoryVM in a ViewModelProvider.Factory through
 * PurchaseHistoryModule.purchaseHistoryProvider. The view model comes from a Provider, so each
 * get() asks it for one and passes it to the module. The static helpers make the same call without
 * building this class.
 */
package com.android.netgeargenie.purchasehistory;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PurchaseHistoryModule_PurchaseHistoryProviderFactory implements Factory<ViewModelProvider.Factory> {
  private final PurchaseHistoryModule module;

  private final Provider<PurchaseHistoryVM> purchaseHistoryVMProvider;

  public PurchaseHistoryModule_PurchaseHistoryProviderFactory(PurchaseHistoryModule module,
      Provider<PurchaseHistoryVM> purchaseHistoryVMProvider) {
    this.module = module;
    this.purchaseHistoryVMProvider = purchaseHistoryVMProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    return purchaseHistoryProvider(module, purchaseHistoryVMProvider.get());
  }

  public static PurchaseHistoryModule_PurchaseHistoryProviderFactory create(PurchaseHistoryModule module,
      Provider<PurchaseHistoryVM> purchaseHistoryVMProvider) {
    return new PurchaseHistoryModule_PurchaseHistoryProviderFactory(module, purchaseHistoryVMProvider);
  }

  public static ViewModelProvider.Factory purchaseHistoryProvider(PurchaseHistoryModule instance,
      PurchaseHistoryVM purchaseHistoryVM) {
    // A null factory from the module becomes a NullPointerException with this message rather than
    // reaching callers.
    return Preconditions.checkNotNull(instance.purchaseHistoryProvider(purchaseHistoryVM), "Cannot return null from a non-@Nullable @Provides method");
  }
}
