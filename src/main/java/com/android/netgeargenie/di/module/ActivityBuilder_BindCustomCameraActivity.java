/*
 * Declares a Dagger subcomponent that injects CustomCameraActivity, with only SupportAccessModule
 * as a local module.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.view.CustomCameraActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = ActivityBuilder_BindCustomCameraActivity.CustomCameraActivitySubcomponent.class)
public abstract class ActivityBuilder_BindCustomCameraActivity {
  private ActivityBuilder_BindCustomCameraActivity() {}

  @Subcomponent(
    modules = {
      SupportAccessModule.class    })
  public interface CustomCameraActivitySubcomponent extends AndroidInjector<CustomCameraActivity> {
    // The factory's create binds the given CustomCameraActivity into a fresh subcomponent whose
    // inject call then performs members injection on it.
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<CustomCameraActivity> {}
  }
}
