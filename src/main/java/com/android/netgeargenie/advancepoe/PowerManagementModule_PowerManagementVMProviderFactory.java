/*
 * Adapts provideViewModelFactory to Dagger's Factory interface. Each get pulls a view model from
 * its provider and passes it, together with the module instance, to the static method, which
 * rejects a null result. The constructor and create only store the two dependencies.
 */
package com.android.netgeargenie.advancepoe;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PowerManagementModule_PowerManagementVMProviderFactory implements Factory<ViewModelProvider.Factory> {
  private final PowerManagementModule module;

  private final Provider<PowerManagementViewModel> viewModelProvider;

  public PowerManagementModule_PowerManagementVMProviderFactory(PowerManagementModule module,
      Provider<PowerManagementViewModel> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  public static ViewModelProvider.Factory powerManagementVMProvider(PowerManagementModule instance,
      PowerManagementViewModel viewModel) {
    // A null from the module method fails here with this message, because the binding is not
    // declared @Nullable.
    return Preconditions.checkNotNull(instance.provideViewModelFactory(viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ViewModelProvider.Factory get() {
    // The provider is asked on every call, so whether the same view model is reused depends on how
    // that provider is scoped.
    return powerManagementVMProvider(module, viewModelProvider.get());
  }

  public static PowerManagementModule_PowerManagementVMProviderFactory create(
      PowerManagementModule module, Provider<PowerManagementViewModel> viewModelProvider) {
    return new PowerManagementModule_PowerManagementVMProviderFactory(module, viewModelProvider);
  }
}
