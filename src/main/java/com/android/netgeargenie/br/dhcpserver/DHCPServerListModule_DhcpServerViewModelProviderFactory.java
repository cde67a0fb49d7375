/*
 * Supplies the ViewModelProvider.Factory from DHCPServerListModule to the injector. Each get takes
 * a view model from the given provider and passes it to provideViewModelFactory. A null result
 * throws with the quoted message. create builds the factory, and the static method calls the
 * module directly.
 */
package com.android.netgeargenie.br.dhcpserver;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DHCPServerListModule_DhcpServerViewModelProviderFactory implements Factory<ViewModelProvider.Factory> {
  private final DHCPServerListModule module;

  private final Provider<DHCPServerListVM> viewModelProvider;

  public DHCPServerListModule_DhcpServerViewModelProviderFactory(DHCPServerListModule module,
      Provider<DHCPServerListVM> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    // The view model is taken from the provider on every call, not once at construction.
    return dhcpServerViewModelProvider(module, viewModelProvider.get());
  }

  public static DHCPServerListModule_DhcpServerViewModelProviderFactory create(
      DHCPServerListModule module, Provider<DHCPServerListVM> viewModelProvider) {
    return new DHCPServerListModule_DhcpServerViewModelProviderFactory(module, viewModelProvider);
  }

  public static ViewModelProvider.Factory dhcpServerViewModelProvider(
      DHCPServerListModule instance, DHCPServerListVM viewModel) {
    // Throws instead of handing null on, because the provide method is not marked @Nullable.
    return Preconditions.checkNotNull(instance.provideViewModelFactory(viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
