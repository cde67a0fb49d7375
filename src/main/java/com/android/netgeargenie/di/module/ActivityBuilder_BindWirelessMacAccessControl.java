/*
 * Dagger subcomponent that injects WirelessMACAccessControl, adding only SupportAccessModule to
 * the parent component's bindings.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.view.WirelessMACAccessControl;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = ActivityBuilder_BindWirelessMacAccessControl.WirelessMACAccessControlSubcomponent.class
)
public abstract class ActivityBuilder_BindWirelessMacAccessControl {
  private ActivityBuilder_BindWirelessMacAccessControl() {}

  /**
   * Any other dependency of the screen has to be provided by the component that includes this
   * module, or Dagger fails at compile time.
   */
  @Subcomponent(
      modules = SupportAccessModule.class
  )
  public interface WirelessMACAccessControlSubcomponent extends AndroidInjector<WirelessMACAccessControl> {
    /**
     * create() binds the screen instance.
     */
    @Subcomponent.Factory
    public static interface Factory extends AndroidInjector.Factory<WirelessMACAccessControl> {
    }
  }
}
