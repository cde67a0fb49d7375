/*
 * Declares a subcomponent for injecting AirBridgeDeviceDashboard whose graph pairs ActivityModule
 * with SupportAccessModule over the parent's bindings.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.airbridgestandalone.antennaalignment.AirBridgeDeviceDashboard;
import com.android.netgeargenie.di.ActivityModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = ActivityBuilder_BindAirBridgeDeviceDashboard.AirBridgeDeviceDashboardSubcomponent.class
)
public abstract class ActivityBuilder_BindAirBridgeDeviceDashboard {
  private ActivityBuilder_BindAirBridgeDeviceDashboard() {}

  /**
   * Bindings from ActivityModule here are visible only to this subcomponent and its descendants,
   * not to the parent.
   */
  @Subcomponent(
      modules = {
        ActivityModule.class,
        SupportAccessModule.class
      }
  )
  public interface AirBridgeDeviceDashboardSubcomponent extends AndroidInjector<AirBridgeDeviceDashboard> {
    // create receives the dashboard instance and binds it into this graph.
    @Subcomponent.Factory
    public abstract interface Factory extends AndroidInjector.Factory<AirBridgeDeviceDashboard> {
    }
  }
}
