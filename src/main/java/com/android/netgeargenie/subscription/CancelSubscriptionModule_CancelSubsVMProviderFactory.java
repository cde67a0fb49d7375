/*
 * Supplies Dagger with a ViewModelProvider.Factory by passing a CancelSubscriptionVM, taken from
 * its provider, to CancelSubscriptionModule.cancelSubsVMProvider. The static create builds an
 * instance from the module and the provider. The static cancelSubsVMProvider does the same work
 * for a caller that already holds the view model.
 */
package com.android.netgeargenie.subscription;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CancelSubscriptionModule_CancelSubsVMProviderFactory implements Factory<ViewModelProvider.Factory> {
  private final CancelSubscriptionModule module;

  private final Provider<CancelSubscriptionVM> cancelSubscriptionVMProvider;

  public CancelSubscriptionModule_CancelSubsVMProviderFactory(CancelSubscriptionModule module,
      Provider<CancelSubscriptionVM> cancelSubscriptionVMProvider) {
    this.module = module;
    this.cancelSubscriptionVMProvider = cancelSubscriptionVMProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    // The provider is called again on every get, so the factory wraps whatever that provider
    // returns at that moment.
    return cancelSubsVMProvider(module, cancelSubscriptionVMProvider.get());
  }

  public static CancelSubscriptionModule_CancelSubsVMProviderFactory create(
      CancelSubscriptionModule module,
      Provider<CancelSubscriptionVM> cancelSubscriptionVMProvider) {
    return new CancelSubscriptionModule_CancelSubsVMProviderFactory(module, cancelSubscriptionVMProvider);
  }

  public static ViewModelProvider.Factory cancelSubsVMProvider(CancelSubscriptionModule instance,
      CancelSubscriptionVM cancelSubscriptionVM) {
    return Preconditions.checkNotNull(instance.cancelSubsVMProvider(cancelSubscriptionVM), "Cannot return null from a non-@Nullable @Provides method");
  }
}
