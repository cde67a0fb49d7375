/*
 * Supplies a Dagger subcomponent that injects OrbiProInfo, using DeviceModeModule as its only
 * local module alongside the parent component's bindings.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.orbipro.devicemode.DeviceModeModule;
import com.android.netgeargenie.view.OrbiProInfo;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(subcomponents = ActivityBuilder_BindOrbiProInfo.OrbiProInfoSubcomponent.class)
public abstract class ActivityBuilder_BindOrbiProInfo {
  private ActivityBuilder_BindOrbiProInfo() {}

  @Subcomponent(modules = { DeviceModeModule.class})
  public interface OrbiProInfoSubcomponent extends AndroidInjector<OrbiProInfo> {
    // Creating an injector requires the OrbiProInfo instance, which becomes a binding inside the
    // new subcomponent.
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<com.android.netgeargenie.view.OrbiProInfo> {}
  }
}
