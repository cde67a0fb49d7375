/*
 * Dagger factory that supplies the static route screen's ViewModelProvider.Factory. get first asks
 * the provider for a StaticRouteViewModel and then has the module wrap it, so every call resolves
 * a view model before building the factory.
 */
package com.android.netgeargenie.staticroute;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StaticRouteModule_StaticRouteVMProviderFactory implements Factory<ViewModelProvider.Factory> {
  private final StaticRouteModule module;

  private final Provider<StaticRouteViewModel> viewModelProvider;

  public StaticRouteModule_StaticRouteVMProviderFactory(StaticRouteModule module,
      Provider<StaticRouteViewModel> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    // The view model is resolved here on each call, so a new wrapper is built around whatever
    // instance the provider returns.
    return staticRouteVMProvider(module, viewModelProvider.get());
  }

  public static StaticRouteModule_StaticRouteVMProviderFactory create(StaticRouteModule module,
      Provider<StaticRouteViewModel> viewModelProvider) {
    return new StaticRouteModule_StaticRouteVMProviderFactory(module, viewModelProvider);
  }

  public static ViewModelProvider.Factory staticRouteVMProvider(StaticRouteModule module,
      StaticRouteViewModel viewModel) {
    // A null result from the module is rejected with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.provideStaticRouteViewModelFactory(viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
