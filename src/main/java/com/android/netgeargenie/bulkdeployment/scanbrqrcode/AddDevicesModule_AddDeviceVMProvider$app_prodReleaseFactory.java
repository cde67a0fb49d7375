/*
 * Dagger Factory that supplies the ViewModelProvider.Factory for the add-devices flow. get()
 * obtains an AddDevicesVM from its provider and passes it to the module's
 * addDeviceVMProvider$app_prodRelease. The result goes through Preconditions.checkNotNull, so a
 * null from the module throws a NullPointerException with the stated message.
 */
package com.android.netgeargenie.bulkdeployment.scanbrqrcode;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AddDevicesModule_AddDeviceVMProvider$app_prodReleaseFactory implements Factory<ViewModelProvider.Factory> {
  private final AddDevicesModule module;

  private final Provider<AddDevicesVM> addDevicesVMProvider;

  public AddDevicesModule_AddDeviceVMProvider$app_prodReleaseFactory(AddDevicesModule module,
      Provider<AddDevicesVM> addDevicesVMProvider) {
    this.module = module;
    this.addDevicesVMProvider = addDevicesVMProvider;
  }

  public static ViewModelProvider.Factory addDeviceVMProvider$app_prodRelease(
      AddDevicesModule instance, AddDevicesVM addDevicesVM) {
    return Preconditions.checkNotNull(
        instance.addDeviceVMProvider$app_prodRelease(addDevicesVM), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ViewModelProvider.Factory get() {
    return addDeviceVMProvider$app_prodRelease(module, addDevicesVMProvider.get());
  }

  /**
   * Only wraps the arguments. No provider is queried until get(), so dependencies are resolved
   * lazily.
   */
  public static AddDevicesModule_AddDeviceVMProvider$app_prodReleaseFactory create(
      AddDevicesModule module, Provider<AddDevicesVM> addDevicesVMProvider) {
    return new AddDevicesModule_AddDeviceVMProvider$app_prodReleaseFactory(module, addDevicesVMProvider);
  }
}
