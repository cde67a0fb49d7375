/*
 * Builds the subcomponent that injects AddDeviceOptionsScreen from five modules plus the parent's
 * bindings. ActivityModule answers Context requests with whatever Activity binding the graph
 * holds, while the other modules add instant-mesh, device-adding, support-access and model
 * bindings. Because many modules share one graph, any type bound by two of them causes a
 * compile-time duplicate-binding error.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.bulkdeployment.scanbrqrcode.AddDevicesModule;
import com.android.netgeargenie.di.ActivityModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.supportedmodels.ModelsModule;
import com.android.netgeargenie.view.AddDeviceOptionsScreen;
import com.android.netgeargenie.wifi.instantmesh.InstantMeshModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**Supplies an android-injector for {@link AddDeviceOptionsScreen}
 *
 */
@Module(subcomponents = ActivityBuilder_BindAddDeviceOptionsScreen.AddDeviceOptionsScreenSubcomponent.class)
public abstract class ActivityBuilder_BindAddDeviceOptionsScreen{

  /**
   * Never instantiated.
   */
  private ActivityBuilder_BindAddDeviceOptionsScreen() {}

  /**
   * Installing ActivityModule means a Context request here resolves through an Activity binding,
   * so one must be reachable from this subcomponent or its parent.
   */
  @Subcomponent(modules = {
      ActivityModule.class,
      InstantMeshModule.class,
      AddDevicesModule.class,
      SupportAccessModule.class,
      ModelsModule.class
  })
  public interface AddDeviceOptionsScreenSubcomponent extends AndroidInjector<AddDeviceOptionsScreen> {

    // create binds the AddDeviceOptionsScreen instance and returns its injector.
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<AddDeviceOptionsScreen> {}
  }


}
