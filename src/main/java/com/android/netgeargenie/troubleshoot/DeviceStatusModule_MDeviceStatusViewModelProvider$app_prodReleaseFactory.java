/*
 * Dagger factory for the ViewModelProvider.Factory that DeviceStatusModule builds around a
 * DeviceStatusVM. Each get() obtains a view model from vmProvider and hands it to the module's
 * method, rejecting a null result.
 */
package com.android.netgeargenie.troubleshoot;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeviceStatusModule_MDeviceStatusViewModelProvider$app_prodReleaseFactory implements Factory<ViewModelProvider.Factory> {
  private final DeviceStatusModule module;

  private final Provider<DeviceStatusVM> vmProvider;

  public DeviceStatusModule_MDeviceStatusViewModelProvider$app_prodReleaseFactory(
      DeviceStatusModule module, Provider<DeviceStatusVM> vmProvider) {
    this.module = module;
    this.vmProvider = vmProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    // The view model is resolved anew on every get(); nothing in this factory caches it or the
    // returned factory.
    return mDeviceStatusViewModelProvider$app_prodRelease(module, vmProvider.get());
  }

  public static DeviceStatusModule_MDeviceStatusViewModelProvider$app_prodReleaseFactory create(
      DeviceStatusModule module, Provider<DeviceStatusVM> vmProvider) {
    return new DeviceStatusModule_MDeviceStatusViewModelProvider$app_prodReleaseFactory(module, vmProvider);
  }

  public static ViewModelProvider.Factory mDeviceStatusViewModelProvider$app_prodRelease(DeviceStatusModule instance,
      DeviceStatusVM vm) {
    // Throws NullPointerException with this message when the module method returns null.
    return Preconditions.checkNotNull(instance.mDeviceStatusViewModelProvider$app_prodRelease(vm), "Cannot return null from a non-@Nullable @Provides method");
  }
}
