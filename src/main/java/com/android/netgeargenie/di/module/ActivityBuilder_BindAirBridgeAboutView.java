/*
 * Declares a subcomponent, with no modules of its own, that injects AirBridgeAbout.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.wifi.airbridge.AirBridgeAbout;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = ActivityBuilder_BindAirBridgeAboutView.AirBridgeAboutSubcomponent.class
)
public abstract class ActivityBuilder_BindAirBridgeAboutView {
  private ActivityBuilder_BindAirBridgeAboutView() {}

  /**
   * With no modules, every dependency of AirBridgeAbout must already be bound in an ancestor
   * component, or Dagger rejects the graph at build time.
   */
  @Subcomponent
  public interface AirBridgeAboutSubcomponent extends AndroidInjector<AirBridgeAbout> {
    @Subcomponent.Factory
    public abstract interface Factory extends AndroidInjector.Factory<AirBridgeAbout> {
    }
  }
}
