/*
 * Declares a Dagger subcomponent that injects ConnectPhoneToWiFi, drawing on SupportAccessModule
 * and on the component that installs this module.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.view.ConnectPhoneToWiFi;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = ActivityBuilder_BindConnectPhoneToWiFi.ConnectPhoneToWiFiSubcomponent.class)
public abstract class ActivityBuilder_BindConnectPhoneToWiFi {
  private ActivityBuilder_BindConnectPhoneToWiFi() {}

  /**
   * SupportAccessModule is the sole local module, so every other dependency of ConnectPhoneToWiFi
   * must be bound in the parent component.
   */
  @Subcomponent(
    modules = {
        SupportAccessModule.class
    })
  public interface ConnectPhoneToWiFiSubcomponent extends AndroidInjector<ConnectPhoneToWiFi> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<ConnectPhoneToWiFi> {}
  }
}
