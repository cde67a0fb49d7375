/*
 * Produces the ViewModelProvider.Factory binding. get takes a DeviceModeVM from vmProvider and
 * passes it to DeviceModeModule.provideViewModelFactory. Because vmProvider is asked again on
 * every get, each factory wraps whichever view model that provider hands out at that moment.
 */
package com.android.netgeargenie.orbipro.devicemode;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeviceModeModule_ProvidesDevicesModeModuleFactory
    implements Factory<ViewModelProvider.Factory> {
  private final DeviceModeModule module;

  private final Provider<DeviceModeVM> vmProvider;

  public DeviceModeModule_ProvidesDevicesModeModuleFactory(DeviceModeModule module,
      Provider<DeviceModeVM> vmProvider) {
    this.module = module;
    this.vmProvider = vmProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    return providesDevicesModeModule(module, vmProvider.get());
  }

  public static DeviceModeModule_ProvidesDevicesModeModuleFactory create(DeviceModeModule module,
      Provider<DeviceModeVM> vmProvider) {
    return new DeviceModeModule_ProvidesDevicesModeModuleFactory(module, vmProvider);
  }

  public static ViewModelProvider.Factory providesDevicesModeModule(DeviceModeModule instance,
      DeviceModeVM vm) {
    // A null factory from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNull(instance.provideViewModelFactory(vm), "Cannot return null from a non-@Nullable @Provides method");
  }
}
