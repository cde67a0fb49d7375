/*
 * Declares a Dagger subcomponent that injects DeviceModeFragment with DeviceModeModule as its only
 * local module, leaving other dependencies to the parent component.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.orbipro.devicemode.DeviceModeFragment;
import com.android.netgeargenie.orbipro.devicemode.DeviceModeModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = ActivityBuilder_BindDeviceModeActivty.DeviceModeFragmentSubcomponent.class)
public abstract class ActivityBuilder_BindDeviceModeActivty {
  /**
   * Private constructor on an abstract class: Dagger reads the annotations, and nothing constructs
   * this type.
   */
  private ActivityBuilder_BindDeviceModeActivty() {}

  @Subcomponent(
    modules = {
      DeviceModeModule.class    })
  public interface DeviceModeFragmentSubcomponent extends AndroidInjector<DeviceModeFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<DeviceModeFragment> {}
  }
}
