/*
 * Declares a subcomponent that injects AirBridgeInfoScreen, adding just SupportAccessModule to the
 * bindings it inherits.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.wifi.airbridge.AirBridgeInfoScreen;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = ActivityBuilder_BindAirBridgeInfoScreen.AirBridgeInfoScreenSubcomponent.class
)
public abstract class ActivityBuilder_BindAirBridgeInfoScreen {
  private ActivityBuilder_BindAirBridgeInfoScreen() {}

  @Subcomponent(
      modules = SupportAccessModule.class
  )
  public interface AirBridgeInfoScreenSubcomponent extends AndroidInjector<AirBridgeInfoScreen> {
    /**
     * create takes the screen as its only argument and returns the subcomponent that injects it.
     */
    @Subcomponent.Factory
    public abstract interface Factory extends AndroidInjector.Factory<AirBridgeInfoScreen> {
    }
  }
}
