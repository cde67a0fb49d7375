/*
 * Declares a Dagger subcomponent that performs member injection for AdvanceRateSelection, using
 * parent bindings plus SupportAccessModule and SsidVmModule.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.ssid.SsidVmModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.wifi.advancerateselection.AdvanceRateSelection;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Naming the subcomponent here makes its Factory available to any component that installs this
 * module.
 */
@dagger.Module(
    subcomponents = ActivityBuilder_BindAdvanceRateSelectionView.AdvanceRateSelectionSubcomponent.class
)
public abstract class ActivityBuilder_BindAdvanceRateSelectionView {
  private ActivityBuilder_BindAdvanceRateSelectionView() {}

  /**
   * These two modules are visible only inside this subcomponent.
   */
  @Subcomponent(
      modules = {
        SupportAccessModule.class,
        SsidVmModule.class
      }
  )
  public interface AdvanceRateSelectionSubcomponent extends AndroidInjector<AdvanceRateSelection> {
    @Subcomponent.Factory
    public abstract interface Factory extends AndroidInjector.Factory<AdvanceRateSelection> {
    }
  }
}
