/*
 * Declares a Dagger subcomponent that injects NetworkConfStep1. Its graph adds ConfigureVLANModule
 * to the parent component's bindings and does not include SupportAccessModule.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.configvlan.ConfigureVLANModule;
import com.android.netgeargenie.vlanoverhauling.networkconfiguration.NetworkConfStep1;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
  subcomponents = ActivityBuilder_BindNetworkConfStep1.NetworkConfStep1Subcomponent.class
)
public abstract class ActivityBuilder_BindNetworkConfStep1 {
  private ActivityBuilder_BindNetworkConfStep1() {}

  /**
   * ConfigureVLANModule is the only module here. A dependency bound only in SupportAccessModule
   * would therefore not resolve for NetworkConfStep1.
   */
  @Subcomponent(
    modules = {
      ConfigureVLANModule.class
    }
  )
  public interface NetworkConfStep1Subcomponent extends AndroidInjector<NetworkConfStep1> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<NetworkConfStep1> {}
  }
}
