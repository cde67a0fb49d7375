/*
 * Registers a subcomponent that member-injects PoeSchedules, letting any component that installs
 * this module create injectors for it.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.poeschedule.PoeScheduleModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.view.PoeSchedules;
import com.android.netgeargenie.wired.WiredPortScreenModule;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(subcomponents = ActivityBuilder_BindPoeSchedules.PoeSchedulesSubcomponent.class)
public abstract class ActivityBuilder_BindPoeSchedules {
  private ActivityBuilder_BindPoeSchedules() {}

  /**
   * The wired port screen module is listed alongside the PoE schedule and support access modules,
   * so its bindings are also reachable when injecting PoeSchedules.
   */
  @Subcomponent(modules = {WiredPortScreenModule.class, SupportAccessModule.class, PoeScheduleModule.class})
  public interface PoeSchedulesSubcomponent extends AndroidInjector<PoeSchedules> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PoeSchedules> {}
  }
}
