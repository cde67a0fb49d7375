/*
 * Registers the subcomponent that injects AirBridgeConfiguration, combining seven modules with the
 * bindings inherited from the installing component.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.airbridgestandalone.configuration.AirBridgeConfiguration;
import com.android.netgeargenie.airbridgestandalone.configuration.ConfigurationModule;
import com.android.netgeargenie.airbridgestandalone.configuration.PostDeviceModeModule;
import com.android.netgeargenie.airbridgestandalone.configuration.PostDeviceNameModule;
import com.android.netgeargenie.airbridgestandalone.insightdevicefound.InsightDeviceFoundModule;
import com.android.netgeargenie.airbridgestandalone.insightdevicefound.SsidDetailModule;
import com.android.netgeargenie.airbridgestandalone.updatessidpassword.SysApplyModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * The subcomponents attribute is what lets the installing component hand out this subcomponent's
 * Factory.
 */
@dagger.Module(
    subcomponents = ActivityBuilder_BindAirBridgeConfiguration.AirBridgeConfigurationSubcomponent.class
)
public abstract class ActivityBuilder_BindAirBridgeConfiguration {
  /**
   * The private constructor keeps code elsewhere from extending or creating this holder.
   */
  private ActivityBuilder_BindAirBridgeConfiguration() {}

  /**
   * All seven modules share one binding namespace; listing order does not matter, and a key bound
   * twice among them is a build-time error.
   */
  @Subcomponent(
      modules = {
        ConfigurationModule.class,
        InsightDeviceFoundModule.class,
        PostDeviceNameModule.class,
        PostDeviceModeModule.class,
        SysApplyModule.class,
        SsidDetailModule.class,
        SupportAccessModule.class
      }
  )
  public interface AirBridgeConfigurationSubcomponent extends AndroidInjector<AirBridgeConfiguration> {
    @Subcomponent.Factory
    public abstract interface Factory extends AndroidInjector.Factory<AirBridgeConfiguration> {
    }
  }
}
