/*
 * Declares a Dagger module that registers one subcomponent for injecting
 * CustomCameraForPreLollipopActivity, with bindings from SupportAccessModule.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.view.CustomCameraForPreLollipopActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
  subcomponents = ActivityBuilder_BindCustomCameraForPreLollipopActivity.CustomCameraForPreLollipopActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindCustomCameraForPreLollipopActivity {
  /**
   * The private constructor stops instances being made, because Dagger reads only the annotations
   * on this class.
   */
  private ActivityBuilder_BindCustomCameraForPreLollipopActivity() {}

  @Subcomponent(modules = SupportAccessModule.class)
  public interface CustomCameraForPreLollipopActivitySubcomponent
      extends AndroidInjector<CustomCameraForPreLollipopActivity> {
    /**
     * dagger.android uses this factory to create an injector for a given activity instance.
     */
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<CustomCameraForPreLollipopActivity> {}
  }
}
