/*
 * Dagger subcomponent that injects VlanNetworkList, combining VlanNetworkListModule with
 * VlanListModule, NetworkDeviceListModule, ConfigureVLANModule and the parent component's
 * bindings.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.configvlan.ConfigureVLANModule;
import com.android.netgeargenie.networkdevicelist.NetworkDeviceListModule;
import com.android.netgeargenie.vlan.VlanListModule;
import com.android.netgeargenie.vlanoverhauling.networklist.VlanNetworkList;
import com.android.netgeargenie.vlanoverhauling.networklist.VlanNetworkListModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = ActivityBuilder_BindVlanNetworkList.VlanNetworkListSubcomponent.class
)
public abstract class ActivityBuilder_BindVlanNetworkList {
  private ActivityBuilder_BindVlanNetworkList() {}

  /**
   * NetworkDeviceListModule is also installed for WifiFragment and WiredSettings; each of those
   * subcomponents resolves its bindings in its own graph.
   */
  @Subcomponent(
      modules = {
        VlanNetworkListModule.class,
        VlanListModule.class,
        NetworkDeviceListModule.class,
        ConfigureVLANModule.class
      }
  )
  public interface VlanNetworkListSubcomponent extends AndroidInjector<VlanNetworkList> {
    // create() binds the VlanNetworkList instance.
    @Subcomponent.Factory
    public static interface Factory extends AndroidInjector.Factory<VlanNetworkList> {
    }
  }
}
