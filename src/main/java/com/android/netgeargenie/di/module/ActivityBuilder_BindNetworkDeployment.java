/*
 * Declares a Dagger subcomponent that injects NetworkDeployment using NetworkdeploymentModule on
 * top of the parent component's bindings.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.vlanoverhauling.networkdeployment.NetworkDeployment;
import com.android.netgeargenie.vlanoverhauling.networkdeployment.NetworkdeploymentModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
  subcomponents = ActivityBuilder_BindNetworkDeployment.NetworkDeploymentSubcomponent.class
)
public abstract class ActivityBuilder_BindNetworkDeployment {
  private ActivityBuilder_BindNetworkDeployment() {}

  /**
   * NetworkdeploymentModule is the only module listed here, so any other dependency
   * NetworkDeployment needs must come from an ancestor component.
   */
  @Subcomponent(
    modules = {
      NetworkdeploymentModule.class
    }
  )
  public interface NetworkDeploymentSubcomponent extends AndroidInjector<NetworkDeployment> {
    // create binds the instance and returns the injector for it.
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<NetworkDeployment> {}
  }
}
