/*
 * Fills the three view model fields of an OrbiLanIpSettings instance from their providers. The
 * static inject methods assign the fields directly, so those fields must stay visible within this
 * package. injectMembers is the usual entry point; the static methods let one field be set alone.
 */
package com.android.netgeargenie.orbipro.orbilanipsettings;

import com.android.netgeargenie.br.dhcpserver.DHCPServerListVM;
import com.android.netgeargenie.orbipro.connectedclients.ConnectedClientsVM;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrbiLanIpSettings_MembersInjector implements MembersInjector<OrbiLanIpSettings> {
  private final Provider<OrbiLanIpSettingsVM> orbiLanIpSettingsVMProvider;

  private final Provider<ConnectedClientsVM> connectedClientsVMProvider;

  private final Provider<DHCPServerListVM> dhcpServerListVMProvider;

  public OrbiLanIpSettings_MembersInjector(Provider<OrbiLanIpSettingsVM> orbiLanIpSettingsVMProvider,
      Provider<ConnectedClientsVM> connectedClientsVMProvider,
      Provider<DHCPServerListVM> dhcpServerListVMProvider) {
    this.orbiLanIpSettingsVMProvider = orbiLanIpSettingsVMProvider;
    this.connectedClientsVMProvider = connectedClientsVMProvider;
    this.dhcpServerListVMProvider = dhcpServerListVMProvider;
  }

  public static MembersInjector<OrbiLanIpSettings> create(
      Provider<OrbiLanIpSettingsVM> orbiLanIpSettingsVMProvider,
      Provider<ConnectedClientsVM> connectedClientsVMProvider,
      Provider<DHCPServerListVM> dhcpServerListVMProvider) {
    return new OrbiLanIpSettings_MembersInjector(orbiLanIpSettingsVMProvider, connectedClientsVMProvider, dhcpServerListVMProvider);
  }

  @Override
  public void injectMembers(OrbiLanIpSettings instance) {
    // Each provider is read exactly once per injection, in this order: LAN IP settings VM, then
    // connected clients VM, then DHCP server list VM. Any value already in a field is overwritten.
    injectOrbiLanIpSettingsVM(instance, orbiLanIpSettingsVMProvider.get());
    injectConnectedClientsVM(instance, connectedClientsVMProvider.get());
    injectDhcpServerListVM(instance, dhcpServerListVMProvider.get());
  }

  public static void injectOrbiLanIpSettingsVM(OrbiLanIpSettings instance,
      OrbiLanIpSettingsVM orbiLanIpSettingsVM) {
    instance.orbiLanIpSettingsVM = orbiLanIpSettingsVM;
  }

  public static void injectConnectedClientsVM(OrbiLanIpSettings instance,
      ConnectedClientsVM connectedClientsVM) {
    instance.connectedClientsVM = connectedClientsVM;
  }

  public static void injectDhcpServerListVM(OrbiLanIpSettings instance,
      DHCPServerListVM dhcpServerListVM) {
    instance.dhcpServerListVM = dhcpServerListVM;
  }
}
