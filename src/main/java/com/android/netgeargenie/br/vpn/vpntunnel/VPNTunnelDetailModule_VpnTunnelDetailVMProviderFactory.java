/*
 * Supplies the ViewModelProvider.Factory for the VPN tunnel detail screen as a Dagger Factory.
 * get() pulls a VpnTunnelDetailVM from the injected provider and hands it to the module's
 * provideViewModelFactory. A null result from the module fails at once with a NullPointerException
 * instead of reaching the caller.
 */
package com.android.netgeargenie.br.vpn.vpntunnel;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VPNTunnelDetailModule_VpnTunnelDetailVMProviderFactory implements Factory<ViewModelProvider.Factory> {
  private final VPNTunnelDetailModule module;

  private final Provider<VpnTunnelDetailVM> vmProvider;

  public VPNTunnelDetailModule_VpnTunnelDetailVMProviderFactory(VPNTunnelDetailModule module,
      Provider<VpnTunnelDetailVM> vmProvider) {
    this.module = module;
    this.vmProvider = vmProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    // vmProvider.get() is called on every get(). Whether that yields a fresh view model depends on
    // how the provider is scoped.
    return vpnTunnelDetailVMProvider(module, vmProvider.get());
  }

  public static ViewModelProvider.Factory vpnTunnelDetailVMProvider(VPNTunnelDetailModule module,
      VpnTunnelDetailVM vm) {
    return Preconditions.checkNotNull(module.provideViewModelFactory(vm), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point used in place of the constructor. Nothing is resolved until get() is
   * called.
   */
  public static VPNTunnelDetailModule_VpnTunnelDetailVMProviderFactory create(
      VPNTunnelDetailModule module, Provider<VpnTunnelDetailVM> vmProvider) {
    return new VPNTunnelDetailModule_VpnTunnelDetailVMProviderFactory(module, vmProvider);
  }
}
