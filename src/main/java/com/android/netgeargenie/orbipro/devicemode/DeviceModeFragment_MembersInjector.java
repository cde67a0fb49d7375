/*
 * Sets the fragment's viewModel field with a DeviceModeVM taken from the provider, drawing a fresh
 * instance from it on each injectMembers call. The static injectDeviceModeVM does the plain field
 * write for any instance and view model it is given.
 */
package com.android.netgeargenie.orbipro.devicemode;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceModeFragment_MembersInjector
    implements MembersInjector<DeviceModeFragment> {
  private final Provider<DeviceModeVM> viewModelProvider;

  public DeviceModeFragment_MembersInjector(Provider<DeviceModeVM> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public void injectMembers(DeviceModeFragment instance) {
    injectDeviceModeVM(instance, viewModelProvider.get());
  }

  public static MembersInjector<DeviceModeFragment> create(
      Provider<DeviceModeVM> viewModelProvider) {
    return new DeviceModeFragment_MembersInjector(viewModelProvider);
  }

  public static void injectDeviceModeVM(DeviceModeFragment instance, DeviceModeVM viewModel) {
    instance.viewModel = viewModel;
  }
}
