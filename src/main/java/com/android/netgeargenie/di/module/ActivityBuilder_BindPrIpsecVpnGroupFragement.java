/*
 * Declares a subcomponent that member-injects PrIPSecVpnGroupFragment, drawing its local bindings
 * from BRHealthTrafficModule alone.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.br.health.BRHealthTrafficModule;
import com.android.netgeargenie.br.health.PrIPSecVpnGroupFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(subcomponents = ActivityBuilder_BindPrIpsecVpnGroupFragement.PrIPSecVpnGroupFragmentSubcomponent.class)
public abstract class ActivityBuilder_BindPrIpsecVpnGroupFragement {
  private ActivityBuilder_BindPrIpsecVpnGroupFragement() {}

  @Subcomponent(modules = BRHealthTrafficModule.class)
  public interface PrIPSecVpnGroupFragmentSubcomponent
      extends AndroidInjector<PrIPSecVpnGroupFragment> {
    /**
     * The factory takes the PrIPSecVpnGroupFragment instance being injected, and the injector it
     * returns applies the BRHealthTrafficModule and parent bindings to that instance.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PrIPSecVpnGroupFragment> {}
  }
}
