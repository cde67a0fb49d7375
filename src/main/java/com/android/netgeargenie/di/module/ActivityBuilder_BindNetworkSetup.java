/*
 * Declares the Dagger subcomponent that injects NetworkSetupScreen. It gathers seven modules into
 * one child graph under the installing component: setup, VLAN configuration, DHCP list, RADIUS
 * configuration, VLAN ACL, VLAN IP config and WifiNwModule.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.configvlan.ConfigureVLANModule;
import com.android.netgeargenie.configvlan.acl.VlanAclModule;
import com.android.netgeargenie.orbipro.wifinetwork.WifiNwModule;
import com.android.netgeargenie.radiusconfiguration.RadiusConfigurationModule;
import com.android.netgeargenie.vlanoverhauling.networkconfiguration.networkconfigsetupcomplete.NetworkSetupModule;
import com.android.netgeargenie.vlanoverhauling.networkconfiguration.networkconfigsetupcomplete.NetworkSetupScreen;
import com.android.netgeargenie.vlanoverhauling.networkconfiguration.networkconfigstep4.NetworkVlanIpConfigModule;
import com.android.netgeargenie.vlanoverhauling.networkconfiguration.networkconfigstep5.NetworkConfigDHCPListModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
  subcomponents = ActivityBuilder_BindNetworkSetup.NetworkSetupScreenSubcomponent.class
)
public abstract class ActivityBuilder_BindNetworkSetup {
  private ActivityBuilder_BindNetworkSetup() {}

  /**
   * Because all seven modules share one graph, adding a module that binds a type already bound by
   * another is a build error. Removing a module makes every injection site that needs its bindings
   * fail to compile. NetworkConfigDHCPListModule and NetworkVlanIpConfigModule also appear in the
   * DHCP screen and VLAN IP config subcomponents, each as a separate sibling graph.
   */
  @Subcomponent(
    modules = {
      NetworkSetupModule.class,
      ConfigureVLANModule.class,
      NetworkConfigDHCPListModule.class,
      RadiusConfigurationModule.class,
      VlanAclModule.class,
      NetworkVlanIpConfigModule.class,
      WifiNwModule.class
    }
  )
  public interface NetworkSetupScreenSubcomponent extends AndroidInjector<NetworkSetupScreen> {
    // The NetworkSetupScreen passed to create is bound in the graph and visible to all seven
    // modules.
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<NetworkSetupScreen> {}
  }
}
