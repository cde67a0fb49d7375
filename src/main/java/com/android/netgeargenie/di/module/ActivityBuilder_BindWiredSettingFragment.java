/*
 * Declares a Dagger subcomponent that injects WiredSettings from NetworkDeviceListModule and
 * WiredPortScreenModule over the parent component's bindings.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.networkdevicelist.NetworkDeviceListModule;
import com.android.netgeargenie.view.WiredSettings;
import com.android.netgeargenie.wired.WiredPortScreenModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = ActivityBuilder_BindWiredSettingFragment.WiredSettingsSubcomponent.class
)
public abstract class ActivityBuilder_BindWiredSettingFragment {
  /**
   * Private constructor blocks instantiation of this annotation holder.
   */
  private ActivityBuilder_BindWiredSettingFragment() {}

  /**
   * NetworkDeviceListModule is shared with the WifiFragment and VlanNetworkList subcomponents;
   * each resolves it in its own graph.
   */
  @Subcomponent(
      modules = {
        NetworkDeviceListModule.class,
        WiredPortScreenModule.class
      }
  )
  public interface WiredSettingsSubcomponent extends AndroidInjector<WiredSettings> {
    // create() binds the WiredSettings instance.
    @Subcomponent.Factory
    public static interface Factory extends AndroidInjector.Factory<WiredSettings> {
    }
  }
}
