/*
 * Declares a Dagger subcomponent that injects DeviceDiscoveryMode, combining ModelsModule,
 * InstantMeshModule, AddDevicesModule and SupportAccessModule into one graph below the parent
 * component.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.bulkdeployment.scanbrqrcode.AddDevicesModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.supportedmodels.ModelsModule;
import com.android.netgeargenie.view.DeviceDiscoveryMode;
import com.android.netgeargenie.wifi.instantmesh.InstantMeshModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = ActivityBuilder_BindDeviceDiscoveryMode.DeviceDiscoveryModeSubcomponent.class)
public abstract class ActivityBuilder_BindDeviceDiscoveryMode {
  private ActivityBuilder_BindDeviceDiscoveryMode() {}

  /**
   * AddDevicesModule comes from the bulkdeployment package and InstantMeshModule from the wifi
   * package; because all four share one graph, none may bind a type another already binds.
   */
  @Subcomponent(
    modules = {
      ModelsModule.class,
      InstantMeshModule.class,
      AddDevicesModule.class,
      SupportAccessModule.class    })
  public interface DeviceDiscoveryModeSubcomponent extends AndroidInjector<DeviceDiscoveryMode> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<DeviceDiscoveryMode> {}
  }
}
