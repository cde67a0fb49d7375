/*
 * Registers, for any component that installs this module, a child subcomponent whose injector
 * fills the injected members of one InstantMeshNetwork. Bindings from InstantMeshModule exist only
 * inside that child.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.wifi.instantmesh.InstantMeshModule;
import com.android.netgeargenie.wifi.instantmesh.InstantMeshNetwork;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents =
        ActivityBuilder_BindInstantMeshNetwork.InstantMeshNetworkSubcomponent.class
)
public abstract class ActivityBuilder_BindInstantMeshNetwork {
  private ActivityBuilder_BindInstantMeshNetwork() {}

  @Subcomponent(
      modules = {
        InstantMeshModule.class
      }
  )
  public interface InstantMeshNetworkSubcomponent extends AndroidInjector<InstantMeshNetwork> {
    // create takes the target instance and binds it inside the child, so InstantMeshModule
    // providers may depend on it.
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<InstantMeshNetwork> {}
  }
}
