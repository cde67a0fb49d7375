/*
 * Registers a subcomponent that member-injects OrbiSsidDetails; installing this module in a
 * component makes that component the subcomponent's parent.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.orbipro.wifinetwork.WifiNwModule;
import com.android.netgeargenie.orbipro.wifinetwork.wifissiddetails.OrbiSsidDetails;
import com.android.netgeargenie.vlanoverhauling.networklist.VlanNetworkListModule;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(subcomponents = ActivityBuilder_BindOrbiSsidDetails.OrbiSsidDetailsSubcomponent.class)
public abstract class ActivityBuilder_BindOrbiSsidDetails {
  private ActivityBuilder_BindOrbiSsidDetails() {}

  /**
   * The Wi-Fi network module and the VLAN network list module both contribute here, so
   * dependencies from either can be injected into OrbiSsidDetails.
   */
  @Subcomponent(modules = {WifiNwModule.class, VlanNetworkListModule.class})
  public interface OrbiSsidDetailsSubcomponent extends AndroidInjector<OrbiSsidDetails> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<OrbiSsidDetails> {}
  }
}
