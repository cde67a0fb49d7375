/*
 * Declares a Dagger subcomponent that injects VPNUsersListScreen; its modules match the VPN group
 * list subcomponent's set except that VPNUsersListModule takes the place of VPNGroupListModule.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.br.vpn.vpnusers.vpnuserlist.VPNUsersListModule;
import com.android.netgeargenie.br.vpn.vpnusers.vpnuserlist.VPNUsersListScreen;
import com.android.netgeargenie.subscription.vpnsubscription.VPNSubscriptionDetailModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = ActivityBuilder_BindVPNUsersListScreen.VPNUsersListScreenSubcomponent.class
)
public abstract class ActivityBuilder_BindVPNUsersListScreen {
  private ActivityBuilder_BindVPNUsersListScreen() {}

  /**
   * Dropping a module fails at compile time only if an injected field needs a binding that neither
   * the remaining modules nor the parent provide.
   */
  @Subcomponent(
      modules = {
        VPNUsersListModule.class,
        VPNSubscriptionDetailModule.class,
        SupportAccessModule.class
      }
  )
  public interface VPNUsersListScreenSubcomponent extends AndroidInjector<VPNUsersListScreen> {
    // create() binds the screen instance.
    @Subcomponent.Factory
    public static interface Factory extends AndroidInjector.Factory<VPNUsersListScreen> {
    }
  }
}
