/*
 * Dagger factory that supplies the ViewModelProvider.Factory from the module's
 * provideViewModelFactory, feeding it a view model taken from the given provider on each get call.
 * checkNotNull turns a null factory from the module into a NullPointerException.
 */
package com.android.netgeargenie.br.vpn.vpngrouplist;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VPNGroupListModule_VpnTunnelDetailVMProviderFactory implements Factory<ViewModelProvider.Factory> {
  private final VPNGroupListModule module;

  private final Provider<VPNGroupListVM> vpnGroupListVMProvider;

  public VPNGroupListModule_VpnTunnelDetailVMProviderFactory(VPNGroupListModule module,
      Provider<VPNGroupListVM> vpnGroupListVMProvider) {
    this.module = module;
    this.vpnGroupListVMProvider = vpnGroupListVMProvider;
  }

  /**
   * Each call asks the view model provider again, so whether successive factories wrap one model
   * depends on that provider's scope.
   */
  @Override
  public ViewModelProvider.Factory get() {
    return vpnTunnelDetailVMProvider(module, vpnGroupListVMProvider.get());
  }

  public static VPNGroupListModule_VpnTunnelDetailVMProviderFactory create(
      VPNGroupListModule module, Provider<VPNGroupListVM> vpnGroupListVMProvider) {
    return new VPNGroupListModule_VpnTunnelDetailVMProviderFactory(module, vpnGroupListVMProvider);
  }

  public static ViewModelProvider.Factory vpnTunnelDetailVMProvider(VPNGroupListModule instance,
      VPNGroupListVM vpnGroupListVM) {
    return Preconditions.checkNotNull(instance.provideViewModelFactory(vpnGroupListVM), "Cannot return null from a non-@Nullable @Provides method");
  }
}
