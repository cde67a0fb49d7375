/*
 * Provides a Dagger subcomponent that injects OtherDeviceDashboardScreen, with SupportAccessModule
 * as its only local module.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.view.OtherDeviceDashboardScreen;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(subcomponents = ActivityBuilder_BindOtherDeviceDashboardScreen.OtherDeviceDashboardScreenSubcomponent.class)
public abstract class ActivityBuilder_BindOtherDeviceDashboardScreen {
  private ActivityBuilder_BindOtherDeviceDashboardScreen() {}

  @Subcomponent(modules = SupportAccessModule.class)
  public interface OtherDeviceDashboardScreenSubcomponent
      extends AndroidInjector<OtherDeviceDashboardScreen> {
    /**
     * Each create call binds the passed OtherDeviceDashboardScreen into a fresh subcomponent and
     * returns the injector for that one instance.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<OtherDeviceDashboardScreen> {}
  }
}
