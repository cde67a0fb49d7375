/*
 * Connects OrbiTraffic to dependency injection by declaring a subcomponent whose sole local module
 * is OrbiTrafficModule.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.orbipro.traffic.OrbiTraffic;
import com.android.netgeargenie.orbipro.traffic.OrbiTrafficModule;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(subcomponents = ActivityBuilder_BindOrbiTraffic.OrbiTrafficSubcomponent.class)
public abstract class ActivityBuilder_BindOrbiTraffic {
  private ActivityBuilder_BindOrbiTraffic() {}

  @Subcomponent(modules = OrbiTrafficModule.class)
  public interface OrbiTrafficSubcomponent extends AndroidInjector<OrbiTraffic> {
    /**
     * The factory takes the OrbiTraffic instance being injected and returns its injector.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<OrbiTraffic> {}
  }
}
