/*
 * Provides a subcomponent for injecting PrLedLegendView whose only local module is
 * SupportAccessModule.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.pr.PrLedLegendView;
import com.android.netgeargenie.supportaccess.SupportAccessModule;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(subcomponents = ActivityBuilder_BindPrLedLegendView.PrLedLegendViewSubcomponent.class)
public abstract class ActivityBuilder_BindPrLedLegendView {
  private ActivityBuilder_BindPrLedLegendView() {}

  /**
   * Any dependency PrLedLegendView asks for that SupportAccessModule does not supply must be bound
   * in the parent component.
   */
  @Subcomponent(modules = SupportAccessModule.class)
  public interface PrLedLegendViewSubcomponent extends AndroidInjector<PrLedLegendView> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PrLedLegendView> {}
  }
}
