/*
 * Dagger subcomponent that injects VpnServiceGroupDetailsView; SupportAccessModule is its only
 * module, so all remaining dependencies resolve from the component that includes this module.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.subscription.vpnsubscription.vpnservices.vpngroupdetails.VpnServiceGroupDetailsView;
import com.android.netgeargenie.supportaccess.SupportAccessModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = ActivityBuilder_BindVpnServiceGroupDetailsView.VpnServiceGroupDetailsViewSubcomponent.class
)
public abstract class ActivityBuilder_BindVpnServiceGroupDetailsView {
  private ActivityBuilder_BindVpnServiceGroupDetailsView() {}

  /**
   * A module added to this list makes its bindings visible to this screen's graph.
   */
  @Subcomponent(
      modules = SupportAccessModule.class
  )
  public interface VpnServiceGroupDetailsViewSubcomponent extends AndroidInjector<VpnServiceGroupDetailsView> {
    /**
     * create() binds the view instance.
     */
    @Subcomponent.Factory
    public static interface Factory extends AndroidInjector.Factory<VpnServiceGroupDetailsView> {
    }
  }
}
