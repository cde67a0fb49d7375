/*
 * Lets a parent component create a per-instance subcomponent for ADDStaticRouteActivity. Its graph
 * combines StaticRouteModule and SupportAccessModule with the parent's bindings.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.staticroute.ADDStaticRouteActivity;
import com.android.netgeargenie.staticroute.StaticRouteModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**Supplies an android-injector for {@link ADDStaticRouteActivity}
 *
 */
@Module(subcomponents = ActivityBuilder_BindADDStaticRoute.ADDStaticRouteActivitySubcomponent.class)
public abstract class ActivityBuilder_BindADDStaticRoute {
  /**
   * Never instantiated; only the annotation matters to Dagger.
   */
  private ActivityBuilder_BindADDStaticRoute() {}

  /**
   * Each create call builds a new subcomponent, so bindings here are not shared between two
   * activity instances unless they come from the parent.
   */
  @Subcomponent(
      modules = {
        StaticRouteModule.class,
        SupportAccessModule.class,
      })
  public interface ADDStaticRouteActivitySubcomponent extends AndroidInjector<ADDStaticRouteActivity> {
    // The factory receives the activity itself and makes it available to bindings inside this
    // subcomponent.
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<ADDStaticRouteActivity> {}
  }

}
