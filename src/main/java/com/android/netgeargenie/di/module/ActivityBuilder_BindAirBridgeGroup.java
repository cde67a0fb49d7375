/*
 * Provides the subcomponent used to inject AirBridgeGroupsActivity, with AirBridgeModule and
 * SupportAccessModule added to whatever the installing component binds.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.wifi.airbridge.AirBridgeGroupsActivity;
import com.android.netgeargenie.wifi.airbridge.AirBridgeModule;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = ActivityBuilder_BindAirBridgeGroup.AirBridgeGroupsActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindAirBridgeGroup {
  private ActivityBuilder_BindAirBridgeGroup() {}

  /**
   * Inside this graph AirBridgeModule can use any binding of the parent, but not the other way
   * round.
   */
  @Subcomponent(
      modules = {
        AirBridgeModule.class,
        SupportAccessModule.class
      }
  )
  public interface AirBridgeGroupsActivitySubcomponent extends AndroidInjector<AirBridgeGroupsActivity> {
    @Subcomponent.Factory
    public abstract interface Factory extends AndroidInjector.Factory<AirBridgeGroupsActivity> {
    }
  }
}
