/*
 * Adapts VlanAclModule.provideViewModelFactory to Dagger's Factory interface. get() takes a
 * VlanAclVM from the stored provider and passes it, with the module, to configureVLANVMProvider.
 * That method calls the module and throws a NullPointerException if the module returns null.
 */
package com.android.netgeargenie.configvlan.acl;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VlanAclModule_ConfigureVLANVMProviderFactory implements Factory<ViewModelProvider.Factory> {
  private final VlanAclModule module;

  private final Provider<VlanAclVM> vlanAclVMProvider;

  public VlanAclModule_ConfigureVLANVMProviderFactory(VlanAclModule module,
      Provider<VlanAclVM> vlanAclVMProvider) {
    this.module = module;
    this.vlanAclVMProvider = vlanAclVMProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    // The VlanAclVM is fetched before the factory is built, so the wrapped view model is whatever
    // that provider yields on this call.
    return configureVLANVMProvider(module, vlanAclVMProvider.get());
  }

  public static VlanAclModule_ConfigureVLANVMProviderFactory create(VlanAclModule module,
      Provider<VlanAclVM> vlanAclVMProvider) {
    return new VlanAclModule_ConfigureVLANVMProviderFactory(module, vlanAclVMProvider);
  }

  public static ViewModelProvider.Factory configureVLANVMProvider(VlanAclModule instance,
      VlanAclVM vlanAclVM) {
    return Preconditions.checkNotNull(instance.provideViewModelFactory(vlanAclVM), "Cannot return null from a non-@Nullable @Provides method");
  }
}
