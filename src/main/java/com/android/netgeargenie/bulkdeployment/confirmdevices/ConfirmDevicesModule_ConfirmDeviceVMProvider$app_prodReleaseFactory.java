/*
 * Dagger Factory that supplies the ViewModelProvider.Factory for the confirm-devices screen. get()
 * pulls a ConfirmDevicesVM from its provider and passes it to the module's
 * confirmDeviceVMProvider$app_prodRelease. The static helper wraps that call in
 * Preconditions.checkNotNull. If the module method returns null, it fails at once with a
 * NullPointerException carrying the given message instead of passing null on.
 */
package com.android.netgeargenie.bulkdeployment.confirmdevices;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfirmDevicesModule_ConfirmDeviceVMProvider$app_prodReleaseFactory implements Factory<ViewModelProvider.Factory> {
  private final ConfirmDevicesModule module;

  private final Provider<ConfirmDevicesVM> confirmDevicesVMProvider;

  public ConfirmDevicesModule_ConfirmDeviceVMProvider$app_prodReleaseFactory(
      ConfirmDevicesModule module, Provider<ConfirmDevicesVM> confirmDevicesVMProvider) {
    this.module = module;
    this.confirmDevicesVMProvider = confirmDevicesVMProvider;
  }

  public static ViewModelProvider.Factory confirmDeviceVMProvider$app_prodRelease(
      ConfirmDevicesModule instance, ConfirmDevicesVM confirmDevicesVM) {
    return Preconditions.checkNotNull(
        instance.confirmDeviceVMProvider$app_prodRelease(confirmDevicesVM), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ViewModelProvider.Factory get() {
    // Calls provider.get() afresh each time, so whether the same VM comes back depends on the
    // provider's scope.
    return confirmDeviceVMProvider$app_prodRelease(module, confirmDevicesVMProvider.get());
  }

  public static ConfirmDevicesModule_ConfirmDeviceVMProvider$app_prodReleaseFactory create(
      ConfirmDevicesModule module, Provider<ConfirmDevicesVM> confirmDevicesVMProvider) {
    return new ConfirmDevicesModule_ConfirmDeviceVMProvider$app_prodReleaseFactory(module, confirmDevicesVMProvider);
  }
}
