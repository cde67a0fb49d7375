/*
 * Provides a subcomponent that injects PrDhcpServersList, reusing the DHCP server list module that
 * the OrbiLanIpSettings subcomponent also lists.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.br.dhcpserver.DHCPServerListModule;
import com.android.netgeargenie.pr.PrDhcpServersList;
import com.android.netgeargenie.supportaccess.SupportAccessModule;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(subcomponents = ActivityBuilder_BindPrDhcpSeversList.PrDhcpServersListSubcomponent.class)
public abstract class ActivityBuilder_BindPrDhcpSeversList {
  private ActivityBuilder_BindPrDhcpSeversList() {}

  /**
   * Support access and DHCP server list bindings are local to this injector, alongside those the
   * parent component offers.
   */
  @Subcomponent(modules = {SupportAccessModule.class, DHCPServerListModule.class})
  public interface PrDhcpServersListSubcomponent extends AndroidInjector<PrDhcpServersList> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PrDhcpServersList> {}
  }
}
