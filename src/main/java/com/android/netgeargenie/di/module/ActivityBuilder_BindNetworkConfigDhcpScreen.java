/*
 * Declares a Dagger subcomponent that injects NetworkConfigDHCPScreen. Its child graph combines
 * the DHCP list, VLAN configuration, DHCP server list and connected clients modules with the
 * bindings of the component that installs this holder.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.br.dhcpserver.DHCPServerListModule;
import com.android.netgeargenie.configvlan.ConfigureVLANModule;
import com.android.netgeargenie.orbipro.connectedclients.ConnectedClientsModule;
import com.android.netgeargenie.vlanoverhauling.networkconfiguration.networkconfigstep5.NetworkConfigDHCPListModule;
import com.android.netgeargenie.vlanoverhauling.networkconfiguration.networkconfigstep5.NetworkConfigDHCPScreen;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
  subcomponents = ActivityBuilder_BindNetworkConfigDhcpScreen.NetworkConfigDHCPScreenSubcomponent.class
)
public abstract class ActivityBuilder_BindNetworkConfigDhcpScreen {
  private ActivityBuilder_BindNetworkConfigDhcpScreen() {}

  /**
   * These four modules are merged into one graph, so each binding they declare must be unique
   * across them. Bindings from one can feed providers in another, and a module dropped from this
   * list takes its bindings out of the screen's reach.
   */
  @Subcomponent(
    modules = {
      NetworkConfigDHCPListModule.class,
      ConfigureVLANModule.class,
      DHCPServerListModule.class,
      ConnectedClientsModule.class
    }
  )
  public interface NetworkConfigDHCPScreenSubcomponent extends AndroidInjector<NetworkConfigDHCPScreen> {
    // The NetworkConfigDHCPScreen given to create is available as a binding to the four modules.
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<NetworkConfigDHCPScreen> {}
  }
}
