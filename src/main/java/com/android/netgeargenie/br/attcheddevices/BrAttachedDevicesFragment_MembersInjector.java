/*
 * Supplies the fragment's view model by assigning it directly into the non-private viewModel
 * field. injectMembers takes a value from the provider on each call, while create and the
 * constructor only store the provider.
 */
package com.android.netgeargenie.br.attcheddevices;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BrAttachedDevicesFragment_MembersInjector implements MembersInjector<BrAttachedDevicesFragment> {
  private final Provider<AttachedDeviceVM> viewModelProvider;

  public BrAttachedDevicesFragment_MembersInjector(Provider<AttachedDeviceVM> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<BrAttachedDevicesFragment> create(
      Provider<AttachedDeviceVM> viewModelProvider) {
    return new BrAttachedDevicesFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(BrAttachedDevicesFragment instance) {
    injectAttachedDeviceVM(instance, viewModelProvider.get());
  }

  public static void injectAttachedDeviceVM(BrAttachedDevicesFragment instance,
      AttachedDeviceVM attachedDeviceVM) {
    // Works only from the same package, because the target field is not private.
    instance.viewModel = attachedDeviceVM;
  }
}
