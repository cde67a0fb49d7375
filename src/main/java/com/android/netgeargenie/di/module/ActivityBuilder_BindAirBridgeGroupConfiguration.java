/*
 * Gives AirBridgeGroupConfiguration its own subcomponent holding AirBridgeModule and
 * SupportAccessModule bindings; each create call yields a separate subcomponent instance.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.wifi.airbridge.AirBridgeGroupConfiguration;
import com.android.netgeargenie.wifi.airbridge.AirBridgeModule;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Without this attribute the installing component could not build the subcomponent from its
 * Factory.
 */
@dagger.Module(
    subcomponents = ActivityBuilder_BindAirBridgeGroupConfiguration.AirBridgeGroupConfigurationSubcomponent.class
)
public abstract class ActivityBuilder_BindAirBridgeGroupConfiguration {
  private ActivityBuilder_BindAirBridgeGroupConfiguration() {}

  @Subcomponent(
      modules = {
        AirBridgeModule.class,
        SupportAccessModule.class
      }
  )
  public interface AirBridgeGroupConfigurationSubcomponent extends AndroidInjector<AirBridgeGroupConfiguration> {
    // The instance passed to create is bound into the graph as AirBridgeGroupConfiguration.
    @Subcomponent.Factory
    public abstract interface Factory extends AndroidInjector.Factory<AirBridgeGroupConfiguration> {
    }
  }
}
