/*
 * Declares a Dagger subcomponent that injects DetectingSatellites, installing AddSatelliteModule
 * as its one local module and no SupportAccessModule.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.orbipro.detectsatellite.DetectingSatellites;
import com.android.netgeargenie.orbipro.introductory.AddSatelliteModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = ActivityBuilder_BindDetectingSatellites.DetectingSatellitesSubcomponent.class)
public abstract class ActivityBuilder_BindDetectingSatellites {
  private ActivityBuilder_BindDetectingSatellites() {}

  /**
   * Bindings DetectingSatellites needs that AddSatelliteModule does not provide must be supplied
   * by the parent component, or the Dagger build fails.
   */
  @Subcomponent(
    modules = {
      AddSatelliteModule.class    })
  public interface DetectingSatellitesSubcomponent extends AndroidInjector<DetectingSatellites> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<DetectingSatellites> {}
  }
}
