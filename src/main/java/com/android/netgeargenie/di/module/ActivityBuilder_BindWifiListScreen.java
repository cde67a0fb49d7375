/*
 * Declares a Dagger subcomponent that injects WifiListScreen using ActivityModule and
 * SupportAccessModule along with the parent component's bindings.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.airbridgestandalone.wifinetworks.WifiListScreen;
import com.android.netgeargenie.di.ActivityModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = ActivityBuilder_BindWifiListScreen.WifiListScreenSubcomponent.class
)
public abstract class ActivityBuilder_BindWifiListScreen {
  private ActivityBuilder_BindWifiListScreen() {}

  /**
   * ActivityModule comes from the di package rather than the screen's own package; its bindings
   * become part of this screen's graph.
   */
  @Subcomponent(
      modules = {
        ActivityModule.class,
        SupportAccessModule.class
      }
  )
  public interface WifiListScreenSubcomponent extends AndroidInjector<WifiListScreen> {
    // create() binds the screen instance.
    @Subcomponent.Factory
    public static interface Factory extends AndroidInjector.Factory<WifiListScreen> {
    }
  }
}
