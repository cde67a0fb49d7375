/*
 * Declares a Dagger subcomponent that injects MainDashBoard, combining LogoutModule, LoginModule
 * and SupportAccessModule with the parent component's bindings.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.login.LoginModule;
import com.android.netgeargenie.logout.LogoutModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.view.MainDashBoard;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = ActivityBuilder_BindDashbaordActivity.MainDashBoardSubcomponent.class)
public abstract class ActivityBuilder_BindDashbaordActivity {
  private ActivityBuilder_BindDashbaordActivity() {}

  /**
   * These three modules form a single graph for MainDashBoard, so a type provided by more than one
   * would be rejected at build time as a duplicate.
   */
  @Subcomponent(
    modules = {
      LogoutModule.class,
      LoginModule.class,
        SupportAccessModule.class})
  public interface MainDashBoardSubcomponent extends AndroidInjector<MainDashBoard> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<MainDashBoard> {}
  }
}
