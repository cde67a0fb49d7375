/*
 * Registers a child subcomponent that injects ManageEmailNotification, installing ActivityModule
 * and SupportAccessModule only within it.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.di.ActivityModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.view.ManageEmailNotification;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents =
        ActivityBuilder_BindManageEmailNotification.ManageEmailNotificationSubcomponent.class
)
public abstract class ActivityBuilder_BindManageEmailNotification {
  private ActivityBuilder_BindManageEmailNotification() {}

  /**
   * The same pair of modules is installed for ManageNotification and ManagePushNotification; each
   * of those subcomponents resolves the bindings separately.
   */
  @Subcomponent(
      modules = {
        ActivityModule.class,
        SupportAccessModule.class
      }
  )
  public interface ManageEmailNotificationSubcomponent extends AndroidInjector<ManageEmailNotification> {
    // create binds the instance being injected.
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ManageEmailNotification> {}
  }
}
