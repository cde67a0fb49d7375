/*
 * Declares a Dagger subcomponent injecting NetworkSharing through VlanNetworkListModule plus the
 * parent component's bindings.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.vlanoverhauling.networkconfiguration.networkconfigstep6.NetworkSharing;
import com.android.netgeargenie.vlanoverhauling.networklist.VlanNetworkListModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
  subcomponents = ActivityBuilder_BindNetworkSharing.NetworkSharingSubcomponent.class
)
public abstract class ActivityBuilder_BindNetworkSharing {
  private ActivityBuilder_BindNetworkSharing() {}

  /**
   * VlanNetworkListModule is the only module installed; NetworkConfStep3's subcomponent installs
   * it too, in a separate graph.
   */
  @Subcomponent(
    modules = {
      VlanNetworkListModule.class
    }
  )
  public interface NetworkSharingSubcomponent extends AndroidInjector<NetworkSharing> {
    // Build with create(instance), then call inject(instance).
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<NetworkSharing> {}
  }
}
