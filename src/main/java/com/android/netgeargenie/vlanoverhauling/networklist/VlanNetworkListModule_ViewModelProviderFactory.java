/*
 * Builds the ViewModelProvider.Factory for the VLAN network list. get obtains a view model from
 * viewModelProvider and passes it, with the module, to the static ViewModelProvider method. That
 * method calls provideViewModelFactory and rejects a null result with the quoted message.
 */
package com.android.netgeargenie.vlanoverhauling.networklist;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VlanNetworkListModule_ViewModelProviderFactory implements Factory<ViewModelProvider.Factory> {
  private final VlanNetworkListModule module;

  private final Provider<VlanNetworkListVM> viewModelProvider;

  public VlanNetworkListModule_ViewModelProviderFactory(VlanNetworkListModule module, Provider<VlanNetworkListVM> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  public static ViewModelProvider.Factory ViewModelProvider(VlanNetworkListModule instance, VlanNetworkListVM viewModel) {
    return Preconditions.checkNotNull(
        instance.provideViewModelFactory(viewModel),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ViewModelProvider.Factory get() {
    // Asks viewModelProvider on each call, so every factory returned wraps the view model that
    // provider yields at that moment.
    return ViewModelProvider(module, viewModelProvider.get());
  }

  public static VlanNetworkListModule_ViewModelProviderFactory create(VlanNetworkListModule module, Provider<VlanNetworkListVM> viewModelProvider) {
    return new VlanNetworkListModule_ViewModelProviderFactory(module, viewModelProvider);
  }
}
