/*
 * Sets up a Dagger subcomponent that injects VPNUserHistoryScreen, drawing on
 * VPNUserHistoryModule, SupportAccessModule and bindings inherited from the including component.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.br.vpn.vpnusers.vpnuserhistory.VPNUserHistoryModule;
import com.android.netgeargenie.br.vpn.vpnusers.vpnuserhistory.VPNUserHistoryScreen;
import com.android.netgeargenie.supportaccess.SupportAccessModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = ActivityBuilder_BindVPNUserHistoryScreen.VPNUserHistoryScreenSubcomponent.class
)
public abstract class ActivityBuilder_BindVPNUserHistoryScreen {
  private ActivityBuilder_BindVPNUserHistoryScreen() {}

  /**
   * The order of this list does not matter to Dagger; each binding the screen needs must come from
   * one of these modules or from the parent.
   */
  @Subcomponent(
      modules = {
        VPNUserHistoryModule.class,
        SupportAccessModule.class
      }
  )
  public interface VPNUserHistoryScreenSubcomponent extends AndroidInjector<VPNUserHistoryScreen> {
    // create() binds the screen instance.
    @Subcomponent.Factory
    public static interface Factory extends AndroidInjector.Factory<VPNUserHistoryScreen> {
    }
  }
}
