/*
 * Registers a Dagger subcomponent that injects NASIPSettingsActivity with bindings from
 * SupportAccessModule, so dagger.android can build an injector for each activity through the
 * nested factory.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.fragment.nas.NASIPSettingsActivity;
import com.android.netgeargenie.supportaccess.SupportAccessModule;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
  subcomponents = ActivityBuilder_BindNasipSettingsActivity.NASIPSettingsActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindNasipSettingsActivity {
  /**
   * The private constructor keeps the module from being instantiated.
   */
  private ActivityBuilder_BindNasipSettingsActivity() {}

  @Subcomponent(modules = SupportAccessModule.class)
  public interface NASIPSettingsActivitySubcomponent extends AndroidInjector<NASIPSettingsActivity> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<NASIPSettingsActivity> {}
  }
}
