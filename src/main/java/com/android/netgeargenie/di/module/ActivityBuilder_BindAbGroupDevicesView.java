/*
 * Registers a subcomponent that injects AbGroupDevices. Apart from the parent component's
 * bindings, it installs only SupportAccessModule.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.wifi.airbridge.AbGroupDevices;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**Supplies an android-injector for {@link AbGroupDevices}
 *
 */
@Module(subcomponents = ActivityBuilder_BindAbGroupDevicesView.AbGroupDevicesSubcomponent.class)
public abstract class ActivityBuilder_BindAbGroupDevicesView {
  /**
   * Private so the holder is neither created nor extended.
   */
  private ActivityBuilder_BindAbGroupDevicesView() {}

  /**
   * Anything AbGroupDevices requests beyond SupportAccessModule must come from the parent.
   */
  @Subcomponent(modules = {SupportAccessModule.class})
  public interface AbGroupDevicesSubcomponent extends AndroidInjector<AbGroupDevices> {
    // The instance passed to create is bound into the new graph.
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<AbGroupDevices> {}
  }
}
