/*
 * Dagger Factory for the ViewModelProvider.Factory binding: get pulls a view model from the stored
 * provider and hands it to the module's provideViewModelFactory.
 */
package com.android.netgeargenie.orbipro.createwifinetwork;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CreateWifiNetworkModule_ProvidesCreateWifiModuleFactory implements Factory<ViewModelProvider.Factory> {
  private final CreateWifiNetworkModule module;

  private final Provider<CreateWifiNetworkViewModel> viewModelProvider;

  public CreateWifiNetworkModule_ProvidesCreateWifiModuleFactory(CreateWifiNetworkModule module,
      Provider<CreateWifiNetworkViewModel> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    return providesCreateWifiModule(module, viewModelProvider.get());
  }

  public static CreateWifiNetworkModule_ProvidesCreateWifiModuleFactory create(
      CreateWifiNetworkModule module, Provider<CreateWifiNetworkViewModel> viewModelProvider) {
    return new CreateWifiNetworkModule_ProvidesCreateWifiModuleFactory(module, viewModelProvider);
  }

  public static ViewModelProvider.Factory providesCreateWifiModule(CreateWifiNetworkModule instance,
      Object viewModel) {
    // The Object parameter is cast back to the view model type; a null result from the module
    // method throws a NullPointerException with this message instead of being returned.
    return Preconditions.checkNotNull(instance.provideViewModelFactory((CreateWifiNetworkViewModel) viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
