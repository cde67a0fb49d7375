/*
 * Makes AirBridgeIMConfiguration injectable through a dedicated subcomponent whose graph adds
 * AirBridgeModule and SupportAccessModule to the parent's.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.wifi.airbridge.AirBridgeIMConfiguration;
import com.android.netgeargenie.wifi.airbridge.AirBridgeModule;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Declaring the subcomponent on this module is what attaches it as a child of any component that
 * includes the module.
 */
@dagger.Module(
    subcomponents = ActivityBuilder_BindAirBridgeIMConfiguration.AirBridgeIMConfigurationSubcomponent.class
)
public abstract class ActivityBuilder_BindAirBridgeIMConfiguration {
  /**
   * Never instantiated; Dagger uses only the annotations.
   */
  private ActivityBuilder_BindAirBridgeIMConfiguration() {}

  @Subcomponent(
      modules = {
        AirBridgeModule.class,
        SupportAccessModule.class
      }
  )
  public interface AirBridgeIMConfigurationSubcomponent extends AndroidInjector<AirBridgeIMConfiguration> {
    @Subcomponent.Factory
    public abstract interface Factory extends AndroidInjector.Factory<AirBridgeIMConfiguration> {
    }
  }
}
