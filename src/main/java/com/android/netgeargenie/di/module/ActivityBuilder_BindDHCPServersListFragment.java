/*
 * Declares a Dagger subcomponent that injects DHCPServersListScreen, merging DHCPServerListModule,
 * VlanListModule and VlanNetworkListModule into one graph on top of the parent component.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.br.dhcpserver.DHCPServerListModule;
import com.android.netgeargenie.br.dhcpserver.DHCPServersListScreen;
import com.android.netgeargenie.vlan.VlanListModule;
import com.android.netgeargenie.vlanoverhauling.networklist.VlanNetworkListModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = ActivityBuilder_BindDHCPServersListFragment.DHCPServersListScreenSubcomponent.class)
public abstract class ActivityBuilder_BindDHCPServersListFragment {
  private ActivityBuilder_BindDHCPServersListFragment() {}

  /**
   * Module order does not matter to Dagger, but if two of these modules bind the same type the
   * build fails with a duplicate binding.
   */
  @Subcomponent(
    modules = {
      DHCPServerListModule.class,
      VlanListModule.class,
      VlanNetworkListModule.class    })
  public interface DHCPServersListScreenSubcomponent extends AndroidInjector<DHCPServersListScreen> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<DHCPServersListScreen> {}
  }
}
