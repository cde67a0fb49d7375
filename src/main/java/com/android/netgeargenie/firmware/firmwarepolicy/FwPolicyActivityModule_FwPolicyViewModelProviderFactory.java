/*
 * Supplies the ViewModelProvider.Factory binding: each get() pulls a view model from the held
 * provider at call time and passes it to the module's factory method. The static helper does the
 * real work, so a caller that already has a view model built can skip the provider.
 */
package com.android.netgeargenie.firmware.firmwarepolicy;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FwPolicyActivityModule_FwPolicyViewModelProviderFactory implements Factory<ViewModelProvider.Factory> {
  private final FwPolicyActivityModule module;

  private final Provider<FwPolicyViewModel> viewModelProvider;

  public FwPolicyActivityModule_FwPolicyViewModelProviderFactory(FwPolicyActivityModule module,
      Provider<FwPolicyViewModel> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    return fwPolicyViewModelProvider(module, viewModelProvider.get());
  }

  public static FwPolicyActivityModule_FwPolicyViewModelProviderFactory create(
      FwPolicyActivityModule module, Provider<FwPolicyViewModel> viewModelProvider) {
    return new FwPolicyActivityModule_FwPolicyViewModelProviderFactory(module, viewModelProvider);
  }

  public static ViewModelProvider.Factory fwPolicyViewModelProvider(FwPolicyActivityModule instance,
      FwPolicyViewModel fwPolicyViewModel) {
    // A null result fails here with a NullPointerException carrying this message, because the
    // module method is not marked as nullable.
    return Preconditions.checkNotNull(instance.provideViewModelProviderFactory(fwPolicyViewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
