/*
 * Declares the subcomponent that injects PrConnectivityStatus. Including this module in a
 * component registers the subcomponent as that component's child.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.pr.PRInfoModule;
import com.android.netgeargenie.pr.PrConnectivityStatus;
import com.android.netgeargenie.supportaccess.SupportAccessModule;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(subcomponents = ActivityBuilder_BindPrConnectivityStatus.PrConnectivityStatusSubcomponent.class)
public abstract class ActivityBuilder_BindPrConnectivityStatus {
  private ActivityBuilder_BindPrConnectivityStatus() {}

  /**
   * This subcomponent uses the same two local modules as the PrGeneral and PrIpsecAndVpn
   * subcomponents, so all three receive bindings from the same modules.
   */
  @Subcomponent(modules = {SupportAccessModule.class, PRInfoModule.class})
  public interface PrConnectivityStatusSubcomponent extends AndroidInjector<PrConnectivityStatus> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PrConnectivityStatus> {}
  }
}
