/*
 * Attaches to the installing component a subcomponent that injects PrIpsecAndVpn through bindings
 * from the support access and PRInfo modules.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.pr.PRInfoModule;
import com.android.netgeargenie.pr.PrIpsecAndVpn;
import com.android.netgeargenie.supportaccess.SupportAccessModule;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(subcomponents = ActivityBuilder_BindPrIpsecAndVpn.PrIpsecAndVpnSubcomponent.class)
public abstract class ActivityBuilder_BindPrIpsecAndVpn {
  private ActivityBuilder_BindPrIpsecAndVpn() {}

  /**
   * This is the same module list as PrGeneral's subcomponent in a different order; the order in
   * this array does not change which bindings exist.
   */
  @Subcomponent(modules = {SupportAccessModule.class, PRInfoModule.class})
  public interface PrIpsecAndVpnSubcomponent extends AndroidInjector<PrIpsecAndVpn> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PrIpsecAndVpn> {}
  }
}
