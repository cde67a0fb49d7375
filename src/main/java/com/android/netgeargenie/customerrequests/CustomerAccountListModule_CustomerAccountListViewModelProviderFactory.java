/*
 * Hands the dependency graph a ViewModelProvider.Factory. On every get() it pulls a fresh
 * CustomerAccountListVM from its provider and passes it to the module's
 * provideViewModelProviderFactory. The static create and customerAccountListViewModelProvider
 * methods let callers build this factory, or call the module directly, without an instance.
 */
package com.android.netgeargenie.customerrequests;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CustomerAccountListModule_CustomerAccountListViewModelProviderFactory implements Factory<ViewModelProvider.Factory> {
  private final CustomerAccountListModule module;

  private final Provider<CustomerAccountListVM> vmProvider;

  public CustomerAccountListModule_CustomerAccountListViewModelProviderFactory(
      CustomerAccountListModule module, Provider<CustomerAccountListVM> vmProvider) {
    this.module = module;
    this.vmProvider = vmProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    return customerAccountListViewModelProvider(module, vmProvider.get());
  }

  public static CustomerAccountListModule_CustomerAccountListViewModelProviderFactory create(
      CustomerAccountListModule module, Provider<CustomerAccountListVM> vmProvider) {
    return new CustomerAccountListModule_CustomerAccountListViewModelProviderFactory(module, vmProvider);
  }

  public static ViewModelProvider.Factory customerAccountListViewModelProvider(
      CustomerAccountListModule instance, CustomerAccountListVM vm) {
    // A null result from the module throws a NullPointerException with this message instead of
    // letting null into the graph.
    return Preconditions.checkNotNull(instance.provideViewModelProviderFactory(vm), "Cannot return null from a non-@Nullable @Provides method");
  }
}
