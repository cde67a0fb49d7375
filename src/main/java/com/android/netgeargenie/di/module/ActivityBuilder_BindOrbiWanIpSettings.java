/*
 * Declares the subcomponent that injects OrbiWanIpSettings, drawing on OrbiWanIpSettingsModule
 * together with the parent component's bindings.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.orbipro.orbiwanipsettings.OrbiWanIpSettings;
import com.android.netgeargenie.orbipro.orbiwanipsettings.OrbiWanIpSettingsModule;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(subcomponents = ActivityBuilder_BindOrbiWanIpSettings.OrbiWanIpSettingsSubcomponent.class)
public abstract class ActivityBuilder_BindOrbiWanIpSettings {
  /**
   * The constructor is hidden because the class exists only to carry the module annotation and the
   * nested subcomponent.
   */
  private ActivityBuilder_BindOrbiWanIpSettings() {}

  @Subcomponent(modules = OrbiWanIpSettingsModule.class)
  public interface OrbiWanIpSettingsSubcomponent extends AndroidInjector<OrbiWanIpSettings> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<OrbiWanIpSettings> {}
  }
}
