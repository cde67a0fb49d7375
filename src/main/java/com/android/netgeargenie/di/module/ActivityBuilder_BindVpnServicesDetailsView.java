/*
 * Sets up a Dagger subcomponent that injects VpnServicesDetailsView, layering
 * VPNSubscriptionDetailModule and SupportAccessModule over the parent component's bindings.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.subscription.vpnsubscription.VPNSubscriptionDetailModule;
import com.android.netgeargenie.subscription.vpnsubscription.VpnServicesDetailsView;
import com.android.netgeargenie.supportaccess.SupportAccessModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = ActivityBuilder_BindVpnServicesDetailsView.VpnServicesDetailsViewSubcomponent.class
)
public abstract class ActivityBuilder_BindVpnServicesDetailsView {
  private ActivityBuilder_BindVpnServicesDetailsView() {}

  /**
   * VPNSubscriptionDetailModule is also listed for the VPN group list and users list
   * subcomponents; each builds its own graph from it.
   */
  @Subcomponent(
      modules = {
        VPNSubscriptionDetailModule.class,
        SupportAccessModule.class
      }
  )
  public interface VpnServicesDetailsViewSubcomponent extends AndroidInjector<VpnServicesDetailsView> {
    // create() binds the view instance.
    @Subcomponent.Factory
    public static interface Factory extends AndroidInjector.Factory<VpnServicesDetailsView> {
    }
  }
}
