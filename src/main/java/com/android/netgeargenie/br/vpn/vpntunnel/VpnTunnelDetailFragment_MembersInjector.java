/*
 * Gives a VpnTunnelDetailFragment its view model. injectMembers takes a new value from the
 * Provider on each call and stores it through the static helper, which other code can also call
 * directly.
 */
package com.android.netgeargenie.br.vpn.vpntunnel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VpnTunnelDetailFragment_MembersInjector implements MembersInjector<VpnTunnelDetailFragment> {
  private final Provider<VpnTunnelDetailVM> vmProvider;

  public VpnTunnelDetailFragment_MembersInjector(Provider<VpnTunnelDetailVM> vmProvider) {
    this.vmProvider = vmProvider;
  }

  public static MembersInjector<VpnTunnelDetailFragment> create(
      Provider<VpnTunnelDetailVM> vmProvider) {
    return new VpnTunnelDetailFragment_MembersInjector(vmProvider);
  }

  @Override
  public void injectMembers(VpnTunnelDetailFragment instance) {
    injectVpnTunnelDeatilVM(instance, vmProvider.get());
  }

  public static void injectVpnTunnelDeatilVM(VpnTunnelDetailFragment instance,
      VpnTunnelDetailVM vpnTunnelDeatilVM) {
    // Writing the field directly requires viewModel to stay non-private and this class to stay in
    // the fragment's package.
    instance.viewModel = vpnTunnelDeatilVM;
  }
}
