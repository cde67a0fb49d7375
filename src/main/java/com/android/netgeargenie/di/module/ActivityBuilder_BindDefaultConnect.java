/*
 * Declares a Dagger subcomponent that injects DefaultConnect, with DefaultConnectModule and
 * SupportAccessModule as local modules and the parent component covering other dependencies.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.airbridgestandalone.defaultconnect.DefaultConnect;
import com.android.netgeargenie.airbridgestandalone.defaultconnect.DefaultConnectModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = ActivityBuilder_BindDefaultConnect.DefaultConnectSubcomponent.class)
public abstract class ActivityBuilder_BindDefaultConnect {
  /**
   * The private constructor on this abstract class means it serves only as annotation metadata and
   * no code constructs it.
   */
  private ActivityBuilder_BindDefaultConnect() {}

  @Subcomponent(
    modules = {
      DefaultConnectModule.class,
      SupportAccessModule.class    })
  public interface DefaultConnectSubcomponent extends AndroidInjector<DefaultConnect> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<DefaultConnect> {}
  }
}
