/*
 * Implements a Dagger Factory that yields the ViewModelProvider.Factory from EditDeviceNameModule.
 * get pulls a view model from the injected provider and passes it to the module's
 * provideViewModelFactory. create builds this factory, and providesModule can also be called
 * directly with a view model already at hand.
 */
package com.android.netgeargenie.device;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditDeviceNameModule_ProvidesModuleFactory implements Factory<ViewModelProvider.Factory> {
  private final EditDeviceNameModule module;

  private final Provider<EditDeviceNameVM> vmProvider;

  public EditDeviceNameModule_ProvidesModuleFactory(
      EditDeviceNameModule module, Provider<EditDeviceNameVM> vmProvider) {
    this.module = module;
    this.vmProvider = vmProvider;
  }

  public static ViewModelProvider.Factory providesModule(
      EditDeviceNameModule module, EditDeviceNameVM viewModel) {
    // If the module returns null, this raises a NullPointerException with this message, so null is
    // never injected.
    return Preconditions.checkNotNull(
        module.provideViewModelFactory(viewModel),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ViewModelProvider.Factory get() {
    // The view model is fetched on every get, so each call may receive a new one unless the
    // provider scopes it.
    return providesModule(module, vmProvider.get());
  }

  public static EditDeviceNameModule_ProvidesModuleFactory create(
      EditDeviceNameModule module, Provider<EditDeviceNameVM> vmProvider) {
    return new EditDeviceNameModule_ProvidesModuleFactory(module, vmProvider);
  }
}
