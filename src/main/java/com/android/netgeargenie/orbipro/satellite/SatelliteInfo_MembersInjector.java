/*
 * Supplies SatelliteInfo's view model field from a Provider. The field has package access, so it
 * can be assigned directly from this package.
 */
package com.android.netgeargenie.orbipro.satellite;

import com.android.netgeargenie.device.EditDeviceNameVM;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SatelliteInfo_MembersInjector implements MembersInjector<SatelliteInfo> {
  private final Provider<EditDeviceNameVM> editDeviceNameVMProvider;

  public SatelliteInfo_MembersInjector(Provider<EditDeviceNameVM> editDeviceNameVMProvider) {
    this.editDeviceNameVMProvider = editDeviceNameVMProvider;
  }

  public static MembersInjector<SatelliteInfo> create(
      Provider<EditDeviceNameVM> editDeviceNameVMProvider) {
    return new SatelliteInfo_MembersInjector(editDeviceNameVMProvider);
  }

  @Override
  public void injectMembers(SatelliteInfo instance) {
    // Takes a new value from the provider on each injectMembers call.
    injectEditDeviceNameVM(instance, editDeviceNameVMProvider.get());
  }

  public static void injectEditDeviceNameVM(SatelliteInfo instance,
      EditDeviceNameVM editDeviceNameVM) {
    // Overwrites any earlier value on the same instance.
    instance.deviceNameVM = editDeviceNameVM;
  }
}
