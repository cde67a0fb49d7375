/*
 * Dagger Factory that wraps the view-model from its provider in a ViewModelProvider.Factory
 * through UrlFilteringModule, rejecting a null result.
 */
package com.android.netgeargenie.wifi.urlfiltering;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UrlFilteringModule_UrlFilteringViewModelProviderFactory implements Factory<ViewModelProvider.Factory> {
  private final UrlFilteringModule module;

  private final Provider<UrlFilteringVM> urlFilteringVMProvider;

  public UrlFilteringModule_UrlFilteringViewModelProviderFactory(UrlFilteringModule module,
      Provider<UrlFilteringVM> urlFilteringVMProvider) {
    this.module = module;
    this.urlFilteringVMProvider = urlFilteringVMProvider;
  }

  public static ViewModelProvider.Factory urlFilteringViewModelProvider(UrlFilteringModule instance,
      UrlFilteringVM urlFilteringVM) {
    return Preconditions.checkNotNull(instance.provideViewModelProviderFactory(urlFilteringVM), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ViewModelProvider.Factory get() {
    // The view-model is taken from the provider on every call, so each factory returned wraps
    // whatever instance that provider yields.
    return urlFilteringViewModelProvider(module, urlFilteringVMProvider.get());
  }

  public static UrlFilteringModule_UrlFilteringViewModelProviderFactory create(
      UrlFilteringModule module, Provider<UrlFilteringVM> urlFilteringVMProvider) {
    return new UrlFilteringModule_UrlFilteringViewModelProviderFactory(module, urlFilteringVMProvider);
  }
}
