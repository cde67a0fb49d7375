/*
 * Dagger subcomponent that injects WifiNetwork from WifiNwModule and ConnectedClientsModule plus
 * whatever the parent component provides.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.orbipro.connectedclients.ConnectedClientsModule;
import com.android.netgeargenie.orbipro.wifinetwork.WifiNetwork;
import com.android.netgeargenie.orbipro.wifinetwork.WifiNwModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = ActivityBuilder_BindWifiNetwork.WifiNetworkSubcomponent.class
)
public abstract class ActivityBuilder_BindWifiNetwork {
  /**
   * Private constructor; the class only exists to carry the module annotation.
   */
  private ActivityBuilder_BindWifiNetwork() {}

  /**
   * Both modules are resolved in one graph, so a key bound by both would be a compile-time
   * duplicate.
   */
  @Subcomponent(
      modules = {
        WifiNwModule.class,
        ConnectedClientsModule.class
      }
  )
  public interface WifiNetworkSubcomponent extends AndroidInjector<WifiNetwork> {
    // create() binds the WifiNetwork instance.
    @Subcomponent.Factory
    public static interface Factory extends AndroidInjector.Factory<WifiNetwork> {
    }
  }
}
