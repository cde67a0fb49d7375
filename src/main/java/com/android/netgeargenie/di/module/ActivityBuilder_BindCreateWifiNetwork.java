/*
 * Declares a Dagger subcomponent that injects CreateWifiNetwork, with CreateWifiNetworkModule as
 * its single local module.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.orbipro.createwifinetwork.CreateWifiNetwork;
import com.android.netgeargenie.orbipro.createwifinetwork.CreateWifiNetworkModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = ActivityBuilder_BindCreateWifiNetwork.CreateWifiNetworkSubcomponent.class)
public abstract class ActivityBuilder_BindCreateWifiNetwork {
  /**
   * The private constructor keeps this annotation-only abstract class from being instantiated or
   * subclassed outside itself, since Dagger reads only its metadata.
   */
  private ActivityBuilder_BindCreateWifiNetwork() {}

  @Subcomponent(
    modules = {
      CreateWifiNetworkModule.class    })
  public interface CreateWifiNetworkSubcomponent extends AndroidInjector<CreateWifiNetwork> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<CreateWifiNetwork> {}
  }
}
