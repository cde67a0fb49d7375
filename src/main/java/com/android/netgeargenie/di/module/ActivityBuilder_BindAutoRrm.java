/*
 * Registers the subcomponent that injects AutoRRM, combining SupportAccessModule and AutoRrmModule
 * with the bindings of the installing component.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.wifi.instantwifi.AutoRRM;
import com.android.netgeargenie.wifi.instantwifi.AutoRrmModule;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = ActivityBuilder_BindAutoRrm.AutoRRMSubcomponent.class
)
public abstract class ActivityBuilder_BindAutoRrm {
  /**
   * Holder class; never instantiated.
   */
  private ActivityBuilder_BindAutoRrm() {}

  @Subcomponent(
      modules = {
        SupportAccessModule.class,
        AutoRrmModule.class
      }
  )
  public interface AutoRRMSubcomponent extends AndroidInjector<AutoRRM> {
    // Each create call builds a new subcomponent bound to the AutoRRM instance passed in.
    @Subcomponent.Factory
    public abstract interface Factory extends AndroidInjector.Factory<AutoRRM> {
    }
  }
}
