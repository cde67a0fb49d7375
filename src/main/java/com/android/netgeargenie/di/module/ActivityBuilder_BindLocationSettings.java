/*
 * Registers a child subcomponent that injects LocationSettings, with SupportAccessModule as its
 * only installed module.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.airbridgestandalone.configuration.LocationSettings;
import com.android.netgeargenie.supportaccess.SupportAccessModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = ActivityBuilder_BindLocationSettings.LocationSettingsSubcomponent.class
)
public abstract class ActivityBuilder_BindLocationSettings {
  private ActivityBuilder_BindLocationSettings() {}

  @Subcomponent(
      modules = SupportAccessModule.class
  )
  public interface LocationSettingsSubcomponent extends AndroidInjector<LocationSettings> {
    /**
     * create takes the LocationSettings instance, binds it inside the child, and returns the
     * injector whose inject call fills its members.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LocationSettings> {}
  }
}
