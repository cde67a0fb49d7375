/*
 * Produces the module's ViewModelProvider.Factory. get() obtains a view model from its provider
 * and passes it to the module's provideViewModelFactory. The static method lets callers build the
 * factory without an instance of this class.
 */
package com.android.netgeargenie.br.vpn.createvpngroup;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CreateVpnGroupModule_CreateVPNGroupVMProviderFactory implements Factory<ViewModelProvider.Factory> {
  private final CreateVpnGroupModule module;

  private final Provider<CreateVpnGroupVM> viewModelProvider;

  public CreateVpnGroupModule_CreateVPNGroupVMProviderFactory(CreateVpnGroupModule module,
      Provider<CreateVpnGroupVM> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    // The view model provider is asked on every get(), so each factory wraps whatever view model
    // that provider returns then.
    return createVPNGroupVMProvider(module, viewModelProvider.get());
  }

  public static CreateVpnGroupModule_CreateVPNGroupVMProviderFactory create(CreateVpnGroupModule module,
      Provider<CreateVpnGroupVM> viewModelProvider) {
    return new CreateVpnGroupModule_CreateVPNGroupVMProviderFactory(module, viewModelProvider);
  }

  public static ViewModelProvider.Factory createVPNGroupVMProvider(CreateVpnGroupModule instance,
      CreateVpnGroupVM viewModel) {
    // A null result from the module throws a NullPointerException with this message instead of
    // being handed on.
    return Preconditions.checkNotNull(instance.provideViewModelFactory(viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
