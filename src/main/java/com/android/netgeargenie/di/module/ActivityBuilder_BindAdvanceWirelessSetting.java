/*
 * Supplies a subcomponent whose inject method fills the dependencies of an AdvanceWirelessSetting
 * instance from the parent graph and two modules.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.wifi.advancewirelesssetting.AdWirelessSettingModule;
import com.android.netgeargenie.wifi.advancewirelesssetting.AdvanceWirelessSetting;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = ActivityBuilder_BindAdvanceWirelessSetting.AdvanceWirelessSettingSubcomponent.class
)
public abstract class ActivityBuilder_BindAdvanceWirelessSetting {
  /**
   * Private and abstract, so the class is never instantiated; Dagger reads only its annotations.
   */
  private ActivityBuilder_BindAdvanceWirelessSetting() {}

  @Subcomponent(
      modules = {
        SupportAccessModule.class,
        AdWirelessSettingModule.class
      }
  )
  public interface AdvanceWirelessSettingSubcomponent extends AndroidInjector<AdvanceWirelessSetting> {
    // Calling create with the screen instance returns a subcomponent bound to that instance.
    @Subcomponent.Factory
    public abstract interface Factory extends AndroidInjector.Factory<AdvanceWirelessSetting> {
    }
  }
}
