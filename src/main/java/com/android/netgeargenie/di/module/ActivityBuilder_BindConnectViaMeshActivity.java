/*
 * Declares a Dagger subcomponent for ConnectViaMeshActivity whose only local module is
 * SupportAccessModule; remaining bindings come from the parent component.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.view.ConnectViaMeshActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = ActivityBuilder_BindConnectViaMeshActivity.ConnectViaMeshActivitySubcomponent.class)
public abstract class ActivityBuilder_BindConnectViaMeshActivity {
  /**
   * Abstract with a private constructor, the class can be neither created nor subclassed
   * elsewhere; Dagger reads only its annotations.
   */
  private ActivityBuilder_BindConnectViaMeshActivity() {}

  @Subcomponent(
    modules = {
        SupportAccessModule.class
    })
  public interface ConnectViaMeshActivitySubcomponent extends AndroidInjector<ConnectViaMeshActivity> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<ConnectViaMeshActivity> {}
  }
}
