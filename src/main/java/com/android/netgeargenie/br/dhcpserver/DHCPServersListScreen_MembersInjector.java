/*
 * Fills the three injected view-model fields of DHCPServersListScreen (the DHCP server list, VLAN
 * list and Orbi VLAN network list view models) from Dagger providers. create and the constructor
 * only store the providers, and injectMembers takes a fresh value from each provider and assigns
 * it. The static inject methods write the package-private fields directly, so they work only from
 * the same package.
 */
package com.android.netgeargenie.br.dhcpserver;

import com.android.netgeargenie.vlan.VlanListVM;
import com.android.netgeargenie.vlanoverhauling.networklist.VlanNetworkListVM;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DHCPServersListScreen_MembersInjector implements MembersInjector<DHCPServersListScreen> {
  private final Provider<DHCPServerListVM> dhcpServerListVMProvider;

  private final Provider<VlanListVM> vlanListVMProvider;

  private final Provider<VlanNetworkListVM> vlanNetworkListVMProvider;

  public DHCPServersListScreen_MembersInjector(
      Provider<DHCPServerListVM> dhcpServerListVMProvider, Provider<VlanListVM> vlanListVMProvider,
      Provider<VlanNetworkListVM> vlanNetworkListVMProvider) {
    this.dhcpServerListVMProvider = dhcpServerListVMProvider;
    this.vlanListVMProvider = vlanListVMProvider;
    this.vlanNetworkListVMProvider = vlanNetworkListVMProvider;
  }

  public static MembersInjector<DHCPServersListScreen> create(
      Provider<DHCPServerListVM> dhcpServerListVMProvider, Provider<VlanListVM> vlanListVMProvider,
      Provider<VlanNetworkListVM> vlanNetworkListVMProvider) {
    return new DHCPServersListScreen_MembersInjector(dhcpServerListVMProvider, vlanListVMProvider, vlanNetworkListVMProvider);
  }

  @Override
  public void injectMembers(DHCPServersListScreen instance) {
    DHCPServersListScreen_MembersInjector.injectDhcpServerListVM(instance, dhcpServerListVMProvider.get());
    DHCPServersListScreen_MembersInjector.injectVlanListVM(instance, vlanListVMProvider.get());
    DHCPServersListScreen_MembersInjector.injectVlanNetworkList(instance, vlanNetworkListVMProvider.get());
  }

  public static void injectDhcpServerListVM(DHCPServersListScreen instance,
      DHCPServerListVM dhcpServerListVM) {
    instance.dhcpServerListVM = dhcpServerListVM;
  }

  public static void injectVlanListVM(DHCPServersListScreen instance, VlanListVM vlanListVM) {
    instance.vlanListVM = vlanListVM;
  }

  public static void injectVlanNetworkList(DHCPServersListScreen instance,
      VlanNetworkListVM vlanNetworkListVM) {
    instance.vlanNetworkListVM = vlanNetworkListVM;
  }
}
