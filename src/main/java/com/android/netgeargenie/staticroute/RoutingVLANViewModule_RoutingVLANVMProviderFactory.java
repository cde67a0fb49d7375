/*
 * Dagger factory that supplies the screen's ViewModelProvider.Factory. get first asks the provider
 * for a RoutingVLANViewModel and then has the module wrap it, so every call resolves a view model
 * before building the factory.
 */
package com.android.netgeargenie.staticroute;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RoutingVLANViewModule_RoutingVLANVMProviderFactory implements Factory<ViewModelProvider.Factory> {
  private final RoutingVLANViewModule module;

  private final Provider<RoutingVLANViewModel> viewModelProvider;

  public RoutingVLANViewModule_RoutingVLANVMProviderFactory(RoutingVLANViewModule module,
      Provider<RoutingVLANViewModel> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    // The view model is resolved here on each call, so a new wrapper is built around whatever
    // instance the provider returns.
    return routingVLANVMProvider(module, viewModelProvider.get());
  }

  public static RoutingVLANViewModule_RoutingVLANVMProviderFactory create(
      RoutingVLANViewModule module, Provider<RoutingVLANViewModel> viewModelProvider) {
    return new RoutingVLANViewModule_RoutingVLANVMProviderFactory(module, viewModelProvider);
  }

  public static ViewModelProvider.Factory routingVLANVMProvider(RoutingVLANViewModule module,
      RoutingVLANViewModel viewModel) {
    // A null result from the module is rejected with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.provideRoutingVLANViewModelFactory(viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
