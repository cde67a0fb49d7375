/*
 * Turns a SubscriptionVM into the ViewModelProvider.Factory that Dagger hands out, through
 * SubscriptionDetailModule.buySubsVMProvider. get first pulls the view model from its provider and
 * then calls the static buySubsVMProvider. A caller that already holds a view model can call
 * buySubsVMProvider directly.
 */
package com.android.netgeargenie.subscription;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SubscriptionDetailModule_BuySubsVMProviderFactory implements Factory<ViewModelProvider.Factory> {
  private final SubscriptionDetailModule module;

  private final Provider<SubscriptionVM> subscriptionVMProvider;

  public SubscriptionDetailModule_BuySubsVMProviderFactory(SubscriptionDetailModule module,
      Provider<SubscriptionVM> subscriptionVMProvider) {
    this.module = module;
    this.subscriptionVMProvider = subscriptionVMProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    return buySubsVMProvider(module, subscriptionVMProvider.get());
  }

  public static SubscriptionDetailModule_BuySubsVMProviderFactory create(
      SubscriptionDetailModule module, Provider<SubscriptionVM> subscriptionVMProvider) {
    return new SubscriptionDetailModule_BuySubsVMProviderFactory(module, subscriptionVMProvider);
  }

  public static ViewModelProvider.Factory buySubsVMProvider(SubscriptionDetailModule instance,
      SubscriptionVM subscriptionVM) {
    // Both paths end here, so a null factory from the module raises a NullPointerException with
    // this message before it reaches any injection site.
    return Preconditions.checkNotNull(instance.buySubsVMProvider(subscriptionVM), "Cannot return null from a non-@Nullable @Provides method");
  }
}
