/*
 * Declares the subcomponent that injects AdvanceMeshConfig. It installs AdvanceMeshModule,
 * InstantMeshModule and SupportAccessModule on top of the parent's bindings, and a new graph is
 * built for each instance the factory receives.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.wifi.instantmesh.InstantMeshModule;
import com.android.netgeargenie.wifi.instantmesh.advancemesh.AdvanceMeshConfig;
import com.android.netgeargenie.wifi.instantmesh.advancemesh.AdvanceMeshModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**Supplies an android-injector for {@link AdvanceMeshConfig}
 *
 */
@Module(subcomponents = ActivityBuilder_BindAdvanceMeshConfig.AdvanceMeshConfigSubcomponent.class)
public abstract class ActivityBuilder_BindAdvanceMeshConfig {
  /**
   * Private so the module holder is never created or extended.
   */
  private ActivityBuilder_BindAdvanceMeshConfig() {}

  /**
   * InstantMeshModule is also installed for AddDeviceOptionsScreen, but each subcomponent holds
   * its own copy of any bindings scoped inside it.
   */
  @Subcomponent(
      modules = {
          AdvanceMeshModule.class,
          InstantMeshModule.class,
          SupportAccessModule.class
      })
  public interface AdvanceMeshConfigSubcomponent extends AndroidInjector<AdvanceMeshConfig> {
    // The factory binds the given AdvanceMeshConfig into the subcomponent and returns the
    // injector.
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<AdvanceMeshConfig> {}
  }

}
