/*
 * Declares a Dagger subcomponent that injects ConfirmDevices, with bindings from
 * ConfirmDevicesModule and SupportAccessModule added to the graph of whichever component installs
 * this module.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.bulkdeployment.confirmdevices.ConfirmDevices;
import com.android.netgeargenie.bulkdeployment.confirmdevices.ConfirmDevicesModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = ActivityBuilder_BindConfirmDevices.ConfirmDevicesSubcomponent.class)
public abstract class ActivityBuilder_BindConfirmDevices {
  private ActivityBuilder_BindConfirmDevices() {}

  /**
   * Module order here has no effect; a type bound by both modules would fail the Dagger build as a
   * duplicate.
   */
  @Subcomponent(
    modules = {
      ConfirmDevicesModule.class,
      SupportAccessModule.class  })
  public interface ConfirmDevicesSubcomponent extends AndroidInjector<ConfirmDevices> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<ConfirmDevices> {}
  }
}
