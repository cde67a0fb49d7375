/*
 * Registers a subcomponent that injects AirBridgeStatistics from AirBridgeModule,
 * SupportAccessModule and bindings inherited from the component installing this module.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.wifi.airbridge.AirBridgeModule;
import com.android.netgeargenie.wifi.airbridge.AirBridgeStatistics;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = ActivityBuilder_BindAirBridgeStatisticsView.AirBridgeStatisticsSubcomponent.class
)
public abstract class ActivityBuilder_BindAirBridgeStatisticsView {
  /**
   * Keeps the annotation holder from being instantiated.
   */
  private ActivityBuilder_BindAirBridgeStatisticsView() {}

  /**
   * Subcomponent bindings can depend on parent bindings, so these modules may rely on anything the
   * parent provides.
   */
  @Subcomponent(
      modules = {
        AirBridgeModule.class,
        SupportAccessModule.class
      }
  )
  public interface AirBridgeStatisticsSubcomponent extends AndroidInjector<AirBridgeStatistics> {
    @Subcomponent.Factory
    public abstract interface Factory extends AndroidInjector.Factory<AirBridgeStatistics> {
    }
  }
}
