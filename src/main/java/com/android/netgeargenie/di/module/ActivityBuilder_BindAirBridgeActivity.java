/*
 * Lets a component that installs this module build a subcomponent injecting AirBridgeActivity,
 * with SupportAccessModule as its only extra module.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.wifi.AirBridgeActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = ActivityBuilder_BindAirBridgeActivity.AirBridgeActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindAirBridgeActivity {
  private ActivityBuilder_BindAirBridgeActivity() {}

  @Subcomponent(
      modules = SupportAccessModule.class
  )
  public interface AirBridgeActivitySubcomponent extends AndroidInjector<AirBridgeActivity> {
    /**
     * Dagger accepts this factory because the inherited create(AirBridgeActivity) is its one
     * abstract method returning the subcomponent.
     */
    @Subcomponent.Factory
    public abstract interface Factory extends AndroidInjector.Factory<AirBridgeActivity> {
    }
  }
}
