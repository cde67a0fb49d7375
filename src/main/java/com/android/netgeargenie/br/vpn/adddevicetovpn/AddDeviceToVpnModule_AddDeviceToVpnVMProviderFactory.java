/*
 * Supplies the ViewModelProvider.Factory binding for the add-device-to-VPN screen. Each get()
 * takes an AddDeviceToVpnVM from the injected provider and passes it to the module's
 * provideAddDeviceToVpnVMProvider. It throws at once if the module returns null.
 */
package com.android.netgeargenie.br.vpn.adddevicetovpn;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AddDeviceToVpnModule_AddDeviceToVpnVMProviderFactory implements Factory<ViewModelProvider.Factory> {
  private final AddDeviceToVpnModule module;

  /**
   * Queried on every get(), so each returned factory wraps whichever view model the provider
   * yields then.
   */
  private final Provider<AddDeviceToVpnVM> vmProvider;

  public AddDeviceToVpnModule_AddDeviceToVpnVMProviderFactory(AddDeviceToVpnModule module,
      Provider<AddDeviceToVpnVM> vmProvider) {
    this.module = module;
    this.vmProvider = vmProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    return addDeviceToVpnVMProvider(module, vmProvider.get());
  }

  public static AddDeviceToVpnModule_AddDeviceToVpnVMProviderFactory create(
      AddDeviceToVpnModule module, Provider<AddDeviceToVpnVM> vmProvider) {
    return new AddDeviceToVpnModule_AddDeviceToVpnVMProviderFactory(module, vmProvider);
  }

  /**
   * The view model parameter is typed as AddDeviceToVpnVM, so no cast is needed before calling the
   * module. checkNotNull rejects a null result with the given message.
   */
  public static ViewModelProvider.Factory addDeviceToVpnVMProvider(AddDeviceToVpnModule instance,
      AddDeviceToVpnVM vm) {
    return Preconditions.checkNotNull(instance.provideAddDeviceToVpnVMProvider(vm), "Cannot return null from a non-@Nullable @Provides method");
  }
}
