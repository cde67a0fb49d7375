/*
 * Supplies a ViewModelProvider.Factory by fetching a VPNUsersListVM from its provider and handing
 * it to the module's provideViewModelProviderFactory, failing if the module returns null.
 */
package com.android.netgeargenie.br.vpn.vpnusers.vpnuserlist;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VPNUsersListModule_VpnUsersListVMProviderFactory implements Factory<ViewModelProvider.Factory> {
  private final VPNUsersListModule module;

  private final Provider<VPNUsersListVM> vpnUsersListVMProvider;

  public VPNUsersListModule_VpnUsersListVMProviderFactory(VPNUsersListModule module,
      Provider<VPNUsersListVM> vpnUsersListVMProvider) {
    this.module = module;
    this.vpnUsersListVMProvider = vpnUsersListVMProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    // The view model is requested on every get(), so the factory wraps whatever instance the
    // provider yields at that moment, new or shared according to its scope.
    return vpnUsersListVMProvider(module, vpnUsersListVMProvider.get());
  }

  public static VPNUsersListModule_VpnUsersListVMProviderFactory create(VPNUsersListModule module,
      Provider<VPNUsersListVM> vpnUsersListVMProvider) {
    return new VPNUsersListModule_VpnUsersListVMProviderFactory(module, vpnUsersListVMProvider);
  }

  public static ViewModelProvider.Factory vpnUsersListVMProvider(VPNUsersListModule instance,
      VPNUsersListVM vpnUsersListVM) {
    // A null from the module raises a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideViewModelProviderFactory(vpnUsersListVM), "Cannot return null from a non-@Nullable @Provides method");
  }
}
