/*
 * Declares a Dagger subcomponent that injects NetworkVlanIPConfig, with NetworkVlanIpConfigModule
 * as its only module above the parent component's bindings.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.vlanoverhauling.networkconfiguration.networkconfigstep4.NetworkVlanIPConfig;
import com.android.netgeargenie.vlanoverhauling.networkconfiguration.networkconfigstep4.NetworkVlanIpConfigModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
  subcomponents = ActivityBuilder_BindNetworkVlanIpConfig.NetworkVlanIPConfigSubcomponent.class
)
public abstract class ActivityBuilder_BindNetworkVlanIpConfig {
  private ActivityBuilder_BindNetworkVlanIpConfig() {}

  /**
   * The same module is installed in the NetworkSetupScreen subcomponent. Changing its bindings
   * affects both graphs, which are otherwise independent.
   */
  @Subcomponent(
    modules = {
      NetworkVlanIpConfigModule.class
    }
  )
  public interface NetworkVlanIPConfigSubcomponent extends AndroidInjector<NetworkVlanIPConfig> {
    // create binds the NetworkVlanIPConfig instance into the graph.
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<NetworkVlanIPConfig> {}
  }
}
