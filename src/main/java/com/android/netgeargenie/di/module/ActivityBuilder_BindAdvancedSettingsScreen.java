/*
 * Wires AdvancedSettings into Dagger: a subcomponent, reachable from any component installing this
 * module, injects its fields using three modules on top of the parent's bindings.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.airbridgestandalone.configuration.AdvancedSettings;
import com.android.netgeargenie.airbridgestandalone.configuration.ConfigurationModule;
import com.android.netgeargenie.airbridgestandalone.configuration.PostConfigurationsModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = ActivityBuilder_BindAdvancedSettingsScreen.AdvancedSettingsSubcomponent.class
)
public abstract class ActivityBuilder_BindAdvancedSettingsScreen {
  private ActivityBuilder_BindAdvancedSettingsScreen() {}

  /**
   * Module order is irrelevant; a key bound by two of these three modules fails the build as a
   * duplicate binding.
   */
  @Subcomponent(
      modules = {
        ConfigurationModule.class,
        PostConfigurationsModule.class,
        SupportAccessModule.class
      }
  )
  public interface AdvancedSettingsSubcomponent extends AndroidInjector<AdvancedSettings> {
    @Subcomponent.Factory
    public abstract interface Factory extends AndroidInjector.Factory<AdvancedSettings> {
    }
  }
}
