/*
 * Registers a child subcomponent that injects LocationNotificationSettings, installing
 * ManageNotificationModule and SupportAccessModule only within it.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.notifications.notificationfiltering.LocationNotificationSettings;
import com.android.netgeargenie.notifications.notificationfiltering.ManageNotificationModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents =
        ActivityBuilder_BindLocationNotificationSettings.LocationNotificationSettingsSubcomponent.class
)
public abstract class ActivityBuilder_BindLocationNotificationSettings {
  private ActivityBuilder_BindLocationNotificationSettings() {}

  /**
   * Installing ManageNotificationModule here and in the GlobalSettings subcomponent gives each
   * child its own copy of those bindings; the two do not share them.
   */
  @Subcomponent(
      modules = {
        ManageNotificationModule.class,
        SupportAccessModule.class
      }
  )
  public interface LocationNotificationSettingsSubcomponent extends AndroidInjector<LocationNotificationSettings> {
    // create binds the screen instance for the module providers.
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LocationNotificationSettings> {}
  }
}
