/*
 * Supplies a ViewModelProvider.Factory for Dagger by asking vmProvider for an AddSatelliteVM and
 * passing it to AddSatelliteModule.provideViewModelFactory. A null factory from the module fails
 * with a NullPointerException in providesDevicesModeModule.
 */
package com.android.netgeargenie.orbipro.introductory;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AddSatelliteModule_ProvidesDevicesModeModuleFactory implements Factory<ViewModelProvider.Factory> {
  private final AddSatelliteModule module;

  private final Provider<AddSatelliteVM> vmProvider;

  public AddSatelliteModule_ProvidesDevicesModeModuleFactory(AddSatelliteModule module,
                                                             Provider<AddSatelliteVM> vmProvider) {
    this.module = module;
    this.vmProvider = vmProvider;
  }

  public static ViewModelProvider.Factory providesDevicesModeModule(AddSatelliteModule instance,
                                                                    AddSatelliteVM deviceModeVM) {
    return Preconditions.checkNotNull(instance.provideViewModelFactory(deviceModeVM), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Obtains a view model from vmProvider first. The module wraps it in a new
   * ViewModelProviderFactory, so each call yields a separate factory.
   */
  @Override
  public ViewModelProvider.Factory get() {
    return providesDevicesModeModule(module, vmProvider.get());
  }

  public static AddSatelliteModule_ProvidesDevicesModeModuleFactory create(AddSatelliteModule module,
                                                                           Provider<AddSatelliteVM> vmProvider) {
    return new AddSatelliteModule_ProvidesDevicesModeModuleFactory(module, vmProvider);
  }
}
