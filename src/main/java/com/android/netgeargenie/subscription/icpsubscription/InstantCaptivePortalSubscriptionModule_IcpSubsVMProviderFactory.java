/*
 * Turns an InstantCPSubscriptionVM into a ViewModelProvider.Factory by passing it to
 * InstantCaptivePortalSubscriptionModule.icpSubsVMProvider. Each get() asks the stored provider
 * for a view model and forwards it, along with the module, to the static helper. Other code can
 * also call that helper directly when it already holds a view model.
 */
package com.android.netgeargenie.subscription.icpsubscription;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InstantCaptivePortalSubscriptionModule_IcpSubsVMProviderFactory implements Factory<ViewModelProvider.Factory> {
  private final InstantCaptivePortalSubscriptionModule module;

  private final Provider<InstantCPSubscriptionVM> instantCPSubscriptionVMProvider;

  public InstantCaptivePortalSubscriptionModule_IcpSubsVMProviderFactory(
      InstantCaptivePortalSubscriptionModule module,
      Provider<InstantCPSubscriptionVM> instantCPSubscriptionVMProvider) {
    this.module = module;
    this.instantCPSubscriptionVMProvider = instantCPSubscriptionVMProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    return icpSubsVMProvider(module, instantCPSubscriptionVMProvider.get());
  }

  public static InstantCaptivePortalSubscriptionModule_IcpSubsVMProviderFactory create(
      InstantCaptivePortalSubscriptionModule module,
      Provider<InstantCPSubscriptionVM> instantCPSubscriptionVMProvider) {
    return new InstantCaptivePortalSubscriptionModule_IcpSubsVMProviderFactory(module, instantCPSubscriptionVMProvider);
  }

  public static ViewModelProvider.Factory icpSubsVMProvider(
      InstantCaptivePortalSubscriptionModule instance,
      InstantCPSubscriptionVM instantCPSubscriptionVM) {
    // If the module method returns null, checkNotNull throws a NullPointerException carrying this
    // message, so the caller never receives a null factory.
    return Preconditions.checkNotNull(instance.icpSubsVMProvider(instantCPSubscriptionVM), "Cannot return null from a non-@Nullable @Provides method");
  }
}
