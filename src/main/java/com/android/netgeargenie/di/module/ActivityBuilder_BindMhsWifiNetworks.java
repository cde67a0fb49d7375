/*
 * Declares a Dagger subcomponent that injects MhsWifiNetworks. It uses SupportAccessModule and
 * MhsInfoModule on top of the parent component's bindings.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.mhs.MhsInfoModule;
import com.android.netgeargenie.mhs.MhsWifiNetworks;
import com.android.netgeargenie.supportaccess.SupportAccessModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
  subcomponents = ActivityBuilder_BindMhsWifiNetworks.MhsWifiNetworksSubcomponent.class
)
public abstract class ActivityBuilder_BindMhsWifiNetworks {
  private ActivityBuilder_BindMhsWifiNetworks() {}

  /**
   * The order of the modules in this list has no effect; Dagger merges all their bindings into one
   * graph.
   */
  @Subcomponent(
    modules = {
      SupportAccessModule.class,
      MhsInfoModule.class
    }
  )
  public interface MhsWifiNetworksSubcomponent extends AndroidInjector<MhsWifiNetworks> {
    // Build with create(instance), then call inject(instance) on the result.
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MhsWifiNetworks> {}
  }
}
