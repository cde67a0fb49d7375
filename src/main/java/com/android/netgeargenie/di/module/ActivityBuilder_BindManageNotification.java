/*
 * Registers a child subcomponent that injects ManageNotification, installing ActivityModule and
 * SupportAccessModule only within it.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.di.ActivityModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.view.ManageNotification;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents =
        ActivityBuilder_BindManageNotification.ManageNotificationSubcomponent.class
)
public abstract class ActivityBuilder_BindManageNotification {
  private ActivityBuilder_BindManageNotification() {}

  /**
   * A type provided by both modules would be a duplicate binding and fail the Dagger build for
   * this subcomponent.
   */
  @Subcomponent(
      modules = {
        ActivityModule.class,
        SupportAccessModule.class
      }
  )
  public interface ManageNotificationSubcomponent extends AndroidInjector<ManageNotification> {
    // create binds the ManageNotification instance.
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ManageNotification> {}
  }
}
