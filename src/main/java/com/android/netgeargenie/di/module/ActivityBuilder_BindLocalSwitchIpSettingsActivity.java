/*
 * Registers a child subcomponent that injects LocalSwitchIpSettingsActivity, with
 * SupportAccessModule as its only installed module.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.view.LocalSwitchIpSettingsActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents =
        ActivityBuilder_BindLocalSwitchIpSettingsActivity.LocalSwitchIpSettingsActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindLocalSwitchIpSettingsActivity {
  private ActivityBuilder_BindLocalSwitchIpSettingsActivity() {}

  /**
   * Dependencies of LocalSwitchIpSettingsActivity that SupportAccessModule lacks must come from
   * the parent component; otherwise Dagger reports a missing binding when it processes this
   * subcomponent.
   */
  @Subcomponent(
      modules = SupportAccessModule.class
  )
  public interface LocalSwitchIpSettingsActivitySubcomponent extends AndroidInjector<LocalSwitchIpSettingsActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LocalSwitchIpSettingsActivity> {}
  }
}
