/*
 * Dagger factory that supplies a ViewModelProvider.Factory. On each get it resolves a VlanListVM
 * from its provider and passes it to the module's provideViewModelFactory. The static create
 * method and the static vlanListViewModelProvider method split construction from the module call.
 */
package com.android.netgeargenie.vlan;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VlanListModule_VlanListViewModelProviderFactory
    implements Factory<ViewModelProvider.Factory> {
  private final VlanListModule module;

  private final Provider<VlanListVM> vlanListVMProvider;

  public VlanListModule_VlanListViewModelProviderFactory(
      VlanListModule module, Provider<VlanListVM> vlanListVMProvider) {
    this.module = module;
    this.vlanListVMProvider = vlanListVMProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    // The VlanListVM provider is resolved on every get, so each returned factory wraps whatever
    // instance that provider gives at that moment.
    return vlanListViewModelProvider(module, vlanListVMProvider.get());
  }

  public static VlanListModule_VlanListViewModelProviderFactory create(
      VlanListModule module, Provider<VlanListVM> vlanListVMProvider) {
    return new VlanListModule_VlanListViewModelProviderFactory(module, vlanListVMProvider);
  }

  public static ViewModelProvider.Factory vlanListViewModelProvider(
      VlanListModule instance, VlanListVM vlanListVM) {
    // A null return from the module fails here with this message instead of reaching callers.
    return Preconditions.checkNotNull(
        instance.provideViewModelFactory(vlanListVM),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
