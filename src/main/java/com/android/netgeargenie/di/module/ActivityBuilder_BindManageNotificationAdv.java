/*
 * Registers a child subcomponent that injects ManageNotificationsAdv, with SupportAccessModule as
 * its only installed module.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.notifications.notificationfiltering.ManageNotificationsAdv;
import com.android.netgeargenie.supportaccess.SupportAccessModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents =
        ActivityBuilder_BindManageNotificationAdv.ManageNotificationsAdvSubcomponent.class
)
public abstract class ActivityBuilder_BindManageNotificationAdv {
  private ActivityBuilder_BindManageNotificationAdv() {}

  /**
   * Unlike the GlobalSettings and LocationNotificationSettings subcomponents, this one does not
   * install ManageNotificationModule, so those bindings reach ManageNotificationsAdv only if the
   * parent exposes them.
   */
  @Subcomponent(
      modules = SupportAccessModule.class
  )
  public interface ManageNotificationsAdvSubcomponent extends AndroidInjector<ManageNotificationsAdv> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ManageNotificationsAdv> {}
  }
}
