/*
 * Declares a Dagger subcomponent that injects WirelessMACAccessManagement, adding only
 * SupportAccessModule to what the parent component provides.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.view.WirelessMACAccessManagement;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = ActivityBuilder_BindWirelessMacAccessManagement.WirelessMACAccessManagementSubcomponent.class
)
public abstract class ActivityBuilder_BindWirelessMacAccessManagement {
  /**
   * Private constructor keeps this annotation-only class from being instantiated.
   */
  private ActivityBuilder_BindWirelessMacAccessManagement() {}

  /**
   * A dependency bound neither here nor in the parent makes Dagger fail when compiling, not at
   * runtime.
   */
  @Subcomponent(
      modules = SupportAccessModule.class
  )
  public interface WirelessMACAccessManagementSubcomponent extends AndroidInjector<WirelessMACAccessManagement> {
    /**
     * create() binds the WirelessMACAccessManagement instance.
     */
    @Subcomponent.Factory
    public static interface Factory extends AndroidInjector.Factory<WirelessMACAccessManagement> {
    }
  }
}
