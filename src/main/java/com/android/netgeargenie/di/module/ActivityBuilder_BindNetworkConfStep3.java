/*
 * Declares the Dagger subcomponent for injecting NetworkConfStep3. It merges four modules into one
 * child graph under the installing component: the step-specific module, WifiModule,
 * VlanNetworkListModule and WifiNwModule.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.orbipro.wifinetwork.WifiNwModule;
import com.android.netgeargenie.vlanoverhauling.networkconfiguration.NetworkConfStep3;
import com.android.netgeargenie.vlanoverhauling.networkconfiguration.NetworkConfStep3Module;
import com.android.netgeargenie.vlanoverhauling.networklist.VlanNetworkListModule;
import com.android.netgeargenie.wifi.WifiModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
  subcomponents = ActivityBuilder_BindNetworkConfStep3.NetworkConfStep3Subcomponent.class
)
public abstract class ActivityBuilder_BindNetworkConfStep3 {
  private ActivityBuilder_BindNetworkConfStep3() {}

  /**
   * All four modules share a single graph, so a type bound by two of them is a duplicate-binding
   * build error. A binding in one module may depend on a type bound by another.
   */
  @Subcomponent(
    modules = {
      NetworkConfStep3Module.class,
      WifiModule.class,
      VlanNetworkListModule.class,
      WifiNwModule.class
    }
  )
  public interface NetworkConfStep3Subcomponent extends AndroidInjector<NetworkConfStep3> {
    // create binds the NetworkConfStep3 instance so any of the four modules can request it.
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<NetworkConfStep3> {}
  }
}
