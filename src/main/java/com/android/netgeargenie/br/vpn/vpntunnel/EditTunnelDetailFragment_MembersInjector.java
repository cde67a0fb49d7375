/*
 * Fills the edit fragment's view model field by taking one instance from the provider on each
 * injectMembers call and assigning it directly.
 */
package com.android.netgeargenie.br.vpn.vpntunnel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditTunnelDetailFragment_MembersInjector implements MembersInjector<EditTunnelDetailFragment> {
    private final Provider<VPNEditTunnelDetailVM> vmProvider;

    public EditTunnelDetailFragment_MembersInjector(Provider<VPNEditTunnelDetailVM> vpnEditTunnelDetailVMProvider) {
        this.vmProvider = vpnEditTunnelDetailVMProvider;
    }

    @Override
    public void injectMembers(EditTunnelDetailFragment instance) {
        injectVpnEditTunnelDetailVM(instance, vmProvider.get());
    }

    public static MembersInjector<EditTunnelDetailFragment> create(Provider<VPNEditTunnelDetailVM> vpnEditTunnelDetailVMProvider) {
        return new EditTunnelDetailFragment_MembersInjector(vpnEditTunnelDetailVMProvider);
    }

    /**
     * Writes the field directly from this class, so viewModel must stay visible within the
     * package.
     */
    public static void injectVpnEditTunnelDetailVM(EditTunnelDetailFragment instance, VPNEditTunnelDetailVM vpnEditTunnelDetailVM) {
        instance.viewModel = vpnEditTunnelDetailVM;
    }
}
