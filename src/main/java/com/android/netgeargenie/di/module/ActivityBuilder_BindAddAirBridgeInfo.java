/*
 * Registers a subcomponent that injects AirBridgeInfo. It installs AirBridgeModule alone, so the
 * parent supplies everything else, including support-access bindings.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.wifi.airbridge.AirBridgeInfo;
import com.android.netgeargenie.wifi.airbridge.AirBridgeModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**Supplies an android-injector for {@link AirBridgeInfo}
 *
 */
@Module(subcomponents = ActivityBuilder_BindAddAirBridgeInfo.AirBridgeInfoSubcomponent.class)
public abstract class ActivityBuilder_BindAddAirBridgeInfo {
  /**
   * Private constructor for an annotation-only class.
   */
  private ActivityBuilder_BindAddAirBridgeInfo() {}

  /**
   * Only AirBridgeModule is listed here.
   */
  @Subcomponent(
      modules = {
          AirBridgeModule.class,
      })
  public interface AirBridgeInfoSubcomponent extends AndroidInjector<AirBridgeInfo> {
    // The factory binds the AirBridgeInfo instance into the subcomponent it creates.
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<AirBridgeInfo> {}
  }

}
