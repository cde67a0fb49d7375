/*
 * Declares a Dagger subcomponent that injects NotificationsFragment. Its child graph merges
 * NotificationsModule, NetworkDeviceListModule and NetworksFragmentModule with the bindings
 * inherited from the installing component.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.networkdevicelist.NetworkDeviceListModule;
import com.android.netgeargenie.networksfragment.NetworksFragmentModule;
import com.android.netgeargenie.notifications.NotificationsFragment;
import com.android.netgeargenie.notifications.NotificationsModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
  subcomponents = ActivityBuilder_BindNotificationsFragment.NotificationsFragmentSubcomponent.class
)
public abstract class ActivityBuilder_BindNotificationsFragment {
  private ActivityBuilder_BindNotificationsFragment() {}

  /**
   * The three modules resolve together in one graph. A provider in one can consume a type bound in
   * another, but the same type bound twice is a build error.
   */
  @Subcomponent(
    modules = {
      NotificationsModule.class,
      NetworkDeviceListModule.class,
      NetworksFragmentModule.class
    }
  )
  public interface NotificationsFragmentSubcomponent extends AndroidInjector<NotificationsFragment> {
    // The NotificationsFragment passed to create becomes a binding usable by all three modules.
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<NotificationsFragment> {}
  }
}
