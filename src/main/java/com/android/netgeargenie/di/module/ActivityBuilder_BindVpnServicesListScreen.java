/*
 * Declares a Dagger subcomponent that injects VpnServicesListScreen, combining
 * VPNServiceListModule, SupportAccessModule and CancelSubscriptionModule with the parent
 * component's bindings.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.subscription.CancelSubscriptionModule;
import com.android.netgeargenie.subscription.vpnsubscription.vpnservices.VPNServiceListModule;
import com.android.netgeargenie.subscription.vpnsubscription.vpnservices.VpnServicesListScreen;
import com.android.netgeargenie.supportaccess.SupportAccessModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = ActivityBuilder_BindVpnServicesListScreen.VpnServicesListScreenSubcomponent.class
)
public abstract class ActivityBuilder_BindVpnServicesListScreen {
  /**
   * Private constructor; the class is only read for its annotations.
   */
  private ActivityBuilder_BindVpnServicesListScreen() {}

  /**
   * Module order is irrelevant; two of these modules binding the same key would be reported as a
   * duplicate binding when Dagger compiles.
   */
  @Subcomponent(
      modules = {
        VPNServiceListModule.class,
        SupportAccessModule.class,
        CancelSubscriptionModule.class
      }
  )
  public interface VpnServicesListScreenSubcomponent extends AndroidInjector<VpnServicesListScreen> {
    // create() binds the screen instance.
    @Subcomponent.Factory
    public static interface Factory extends AndroidInjector.Factory<VpnServicesListScreen> {
    }
  }
}
