/*
 * Wraps an UpdateDevicePasswordVM into a ViewModelProvider.Factory through the module. On each
 * get(), it takes a view model from vmProvider and passes it to the module's method through the
 * static helper. The helper turns a null answer into an exception.
 */
package com.android.netgeargenie.airbridgestandalone.UpdateDevicePassword;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The result type is the AndroidX factory interface, not the view model itself, so screens obtain
 * the view model through ViewModelProvider.
 */
public final class UpdateDevicePasswordModule_UpdateDevicePasswordVMProvider$app_prodReleaseFactory implements Factory<ViewModelProvider.Factory> {
  private final UpdateDevicePasswordModule module;

  private final Provider<UpdateDevicePasswordVM> vmProvider;

  public UpdateDevicePasswordModule_UpdateDevicePasswordVMProvider$app_prodReleaseFactory(
      UpdateDevicePasswordModule module, Provider<UpdateDevicePasswordVM> vmProvider) {
    this.module = module;
    this.vmProvider = vmProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    // A view model is requested from vmProvider before the module is asked for the factory that
    // wraps it.
    return updateDevicePasswordVMProvider$app_prodRelease(module, vmProvider.get());
  }

  public static UpdateDevicePasswordModule_UpdateDevicePasswordVMProvider$app_prodReleaseFactory create(
      UpdateDevicePasswordModule module, Provider<UpdateDevicePasswordVM> vmProvider) {
    return new UpdateDevicePasswordModule_UpdateDevicePasswordVMProvider$app_prodReleaseFactory(module, vmProvider);
  }

  public static ViewModelProvider.Factory updateDevicePasswordVMProvider$app_prodRelease(
      UpdateDevicePasswordModule instance, UpdateDevicePasswordVM vm) {
    // A null factory from the module raises a NullPointerException with this message instead of
    // being returned.
    return Preconditions.checkNotNull(instance.updateDevicePasswordVMProvider$app_prodRelease(vm), "Cannot return null from a non-@Nullable @Provides method");
  }
}
