/*
 * Sets up a Dagger subcomponent that injects WifiSettings, combining AirBridgeSsidModule,
 * PostAirBridgeSsidModule, SysApplyModule and SupportAccessModule with the parent component's
 * bindings.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.airbridgestandalone.configuration.AirBridgeSsidModule;
import com.android.netgeargenie.airbridgestandalone.configuration.PostAirBridgeSsidModule;
import com.android.netgeargenie.airbridgestandalone.configuration.WifiSettings;
import com.android.netgeargenie.airbridgestandalone.updatessidpassword.SysApplyModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = ActivityBuilder_BindWifiSettings.WifiSettingsSubcomponent.class
)
public abstract class ActivityBuilder_BindWifiSettings {
  private ActivityBuilder_BindWifiSettings() {}

  /**
   * SysApplyModule is imported from the updatessidpassword package and also installed for
   * UpdateSSIDPassword; each subcomponent builds its own graph from it.
   */
  @Subcomponent(
      modules = {
        AirBridgeSsidModule.class,
        PostAirBridgeSsidModule.class,
        SysApplyModule.class,
        SupportAccessModule.class
      }
  )
  public interface WifiSettingsSubcomponent extends AndroidInjector<WifiSettings> {
    // create() binds the WifiSettings instance before its fields are injected.
    @Subcomponent.Factory
    public static interface Factory extends AndroidInjector.Factory<WifiSettings> {
    }
  }
}
