/*
 * Declares a subcomponent that member-injects AirBridgeGroupSummary using AirBridgeModule,
 * SupportAccessModule and the installing component's bindings.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.wifi.airbridge.AirBridgeGroupSummary;
import com.android.netgeargenie.wifi.airbridge.AirBridgeModule;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = ActivityBuilder_BindAirBridgeGroupSummary.AirBridgeGroupSummarySubcomponent.class
)
public abstract class ActivityBuilder_BindAirBridgeGroupSummary {
  private ActivityBuilder_BindAirBridgeGroupSummary() {}

  /**
   * A dependency missing from both these modules and every ancestor makes Dagger reject the graph
   * at build time rather than fail at runtime.
   */
  @Subcomponent(
      modules = {
        AirBridgeModule.class,
        SupportAccessModule.class
      }
  )
  public interface AirBridgeGroupSummarySubcomponent extends AndroidInjector<AirBridgeGroupSummary> {
    @Subcomponent.Factory
    public abstract interface Factory extends AndroidInjector.Factory<AirBridgeGroupSummary> {
    }
  }
}
