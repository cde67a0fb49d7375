/*
 * Declares a Dagger subcomponent that injects VPNGroupListActivity; its graph combines three
 * modules with whatever the parent component, the one including this module, exposes.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.br.vpn.vpngrouplist.VPNGroupListActivity;
import com.android.netgeargenie.br.vpn.vpngrouplist.VPNGroupListModule;
import com.android.netgeargenie.subscription.vpnsubscription.VPNSubscriptionDetailModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = ActivityBuilder_BindVPNGroupListActivity.VPNGroupListActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindVPNGroupListActivity {
  private ActivityBuilder_BindVPNGroupListActivity() {}

  /**
   * VPNSubscriptionDetailModule is also installed for the VPN users list and services detail
   * subcomponents; two modules here binding the same key would fail Dagger's compile-time check.
   */
  @Subcomponent(
      modules = {
        VPNGroupListModule.class,
        VPNSubscriptionDetailModule.class,
        SupportAccessModule.class
      }
  )
  public interface VPNGroupListActivitySubcomponent extends AndroidInjector<VPNGroupListActivity> {
    // create() binds the activity instance.
    @Subcomponent.Factory
    public static interface Factory extends AndroidInjector.Factory<VPNGroupListActivity> {
    }
  }
}
