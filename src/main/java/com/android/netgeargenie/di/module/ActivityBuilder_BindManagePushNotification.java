/*
 * Registers a child subcomponent that injects ManagePushNotification, installing ActivityModule
 * and SupportAccessModule only within it.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.di.ActivityModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.view.ManagePushNotification;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents =
        ActivityBuilder_BindManagePushNotification.ManagePushNotificationSubcomponent.class
)
public abstract class ActivityBuilder_BindManagePushNotification {
  /**
   * Private constructor blocks instantiation; only the annotations matter to Dagger.
   */
  private ActivityBuilder_BindManagePushNotification() {}

  @Subcomponent(
      modules = {
        ActivityModule.class,
        SupportAccessModule.class
      }
  )
  public interface ManagePushNotificationSubcomponent extends AndroidInjector<ManagePushNotification> {
    // create takes the ManagePushNotification instance, binds it so module providers can depend on
    // it, and returns its injector.
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ManagePushNotification> {}
  }
}
