/*
 * Registers a child subcomponent that injects GlobalSettings, installing ManageNotificationModule
 * and SupportAccessModule only within it.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.notifications.notificationfiltering.GlobalSettings;
import com.android.netgeargenie.notifications.notificationfiltering.ManageNotificationModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Despite the holder's name, this module registers the GlobalSettings subcomponent; the
 * ManageNotificationsAdv one is registered by ActivityBuilder_BindManageNotificationAdv.
 */
@Module(
    subcomponents =
        ActivityBuilder_BindManageNotificationsAdv.GlobalSettingsSubcomponent.class
)
public abstract class ActivityBuilder_BindManageNotificationsAdv {
  private ActivityBuilder_BindManageNotificationsAdv() {}

  @Subcomponent(
      modules = {
        ManageNotificationModule.class,
        SupportAccessModule.class
      }
  )
  public interface GlobalSettingsSubcomponent extends AndroidInjector<GlobalSettings> {
    // create binds the GlobalSettings instance.
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<GlobalSettings> {}
  }
}
