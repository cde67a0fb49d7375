/*
 * Declares a Dagger subcomponent that injects OnBoardingAirBridgeDeviceList. It uses
 * AirBridgeModule and SupportAccessModule together with the parent component's bindings.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.wifi.airbridge.AirBridgeModule;
import com.android.netgeargenie.wifi.airbridge.OnBoardingAirBridgeDeviceList;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
  subcomponents = ActivityBuilder_BindOnBoardingDevicelistScreen.OnBoardingAirBridgeDeviceListSubcomponent.class
)
public abstract class ActivityBuilder_BindOnBoardingDevicelistScreen {
  private ActivityBuilder_BindOnBoardingDevicelistScreen() {}

  /**
   * AirBridgeModule supplies the bindings specific to this target. SupportAccessModule supplies
   * the ones shared with many sibling subcomponents, each instantiated in its own graph.
   */
  @Subcomponent(
    modules = {
      AirBridgeModule.class,
      SupportAccessModule.class
    }
  )
  public interface OnBoardingAirBridgeDeviceListSubcomponent extends AndroidInjector<OnBoardingAirBridgeDeviceList> {
    // Call create with the OnBoardingAirBridgeDeviceList instance before inject; the instance is
    // then bound inside this graph.
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<OnBoardingAirBridgeDeviceList> {}
  }
}
