/*
 * Dagger subcomponent that injects WanIpSettingFragment from WanIpSettingsModule plus the parent
 * component's bindings.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.br.wanipsettings.WanIpSettingFragment;
import com.android.netgeargenie.br.wanipsettings.WanIpSettingsModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = ActivityBuilder_BindWanIpSettingFragment.WanIpSettingFragmentSubcomponent.class
)
public abstract class ActivityBuilder_BindWanIpSettingFragment {
  private ActivityBuilder_BindWanIpSettingFragment() {}

  /**
   * A single module written without braces, which Java reads as a one-element array.
   */
  @Subcomponent(
      modules = WanIpSettingsModule.class
  )
  public interface WanIpSettingFragmentSubcomponent extends AndroidInjector<WanIpSettingFragment> {
    /**
     * create() binds the fragment instance.
     */
    @Subcomponent.Factory
    public static interface Factory extends AndroidInjector.Factory<WanIpSettingFragment> {
    }
  }
}
