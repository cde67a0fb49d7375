/*
 * Registers a child subcomponent that injects LoadBalancing; SupportAccessModule and
 * LoadBalancingModule are installed only there, so their bindings are invisible to the parent
 * component.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.wifi.loadbalancing.LoadBalancing;
import com.android.netgeargenie.wifi.loadbalancing.LoadBalancingModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents =
        ActivityBuilder_BindLoadBalancingScreen.LoadBalancingSubcomponent.class
)
public abstract class ActivityBuilder_BindLoadBalancingScreen {
  private ActivityBuilder_BindLoadBalancingScreen() {}

  @Subcomponent(
      modules = {
        SupportAccessModule.class,
        LoadBalancingModule.class
      }
  )
  public interface LoadBalancingSubcomponent extends AndroidInjector<LoadBalancing> {
    // create takes the LoadBalancing instance and binds it, letting providers in either module
    // depend on it.
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LoadBalancing> {}
  }
}
