/*
 * Fills the two injected fields of DhcpLanIPSettingsScreen from Dagger providers: DHCPServerListVM
 * goes into dhcpServerViewModel and ConnectedClientsVM into connectedClientsViewModel. The
 * constructor and create only store the providers, and injectMembers fetches one value from each
 * provider and assigns it through the static helpers, which need package access to those fields.
 */
package com.android.netgeargenie.br.dhcpserver;

import com.android.netgeargenie.orbipro.connectedclients.ConnectedClientsVM;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DhcpLanIPSettingsScreen_MembersInjector implements MembersInjector<DhcpLanIPSettingsScreen> {
  private final Provider<DHCPServerListVM> dhcpServerListVMProvider;

  private final Provider<ConnectedClientsVM> connectedClientsVMProvider;

  public DhcpLanIPSettingsScreen_MembersInjector(
      Provider<DHCPServerListVM> dhcpServerListVMProvider,
      Provider<ConnectedClientsVM> connectedClientsVMProvider) {
    this.dhcpServerListVMProvider = dhcpServerListVMProvider;
    this.connectedClientsVMProvider = connectedClientsVMProvider;
  }

  public static MembersInjector<DhcpLanIPSettingsScreen> create(
      Provider<DHCPServerListVM> dhcpServerListVMProvider,
      Provider<ConnectedClientsVM> connectedClientsVMProvider) {
    return new DhcpLanIPSettingsScreen_MembersInjector(dhcpServerListVMProvider, connectedClientsVMProvider);
  }

  @Override
  public void injectMembers(DhcpLanIPSettingsScreen instance) {
    // Assigns the DHCP view model first and then the connected-clients view model; the two
    // assignments do not depend on each other.
    DhcpLanIPSettingsScreen_MembersInjector.injectDhcpServerListVM(instance, dhcpServerListVMProvider.get());
    DhcpLanIPSettingsScreen_MembersInjector.injectConnectedClientsVM(instance, connectedClientsVMProvider.get());
  }

  public static void injectConnectedClientsVM(DhcpLanIPSettingsScreen instance,
      ConnectedClientsVM connectedClientsViewModel) {
    instance.connectedClientsViewModel = connectedClientsViewModel;
  }

  public static void injectDhcpServerListVM(DhcpLanIPSettingsScreen instance,
      DHCPServerListVM dhcpServerViewModel) {
    instance.dhcpServerViewModel = dhcpServerViewModel;
  }
}
