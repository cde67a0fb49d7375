/*
 * Dagger factory that produces the ViewModelProvider.Factory: get() first pulls a view model from
 * vmProvider, then hands it to the module's provideNetworkDeviceListVMProvider. The static helper
 * turns a null result into a NullPointerException, because the module method is not marked
 * @Nullable.
 */
package com.android.netgeargenie.networkdevicelist;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkDeviceListModule_NetworkdevicelistVMProviderFactory implements Factory<ViewModelProvider.Factory> {
  private final NetworkDeviceListModule module;

  private final Provider<NetworkDeviceListVM> vmProvider;

  public NetworkDeviceListModule_NetworkdevicelistVMProviderFactory(NetworkDeviceListModule module,
      Provider<NetworkDeviceListVM> vmProvider) {
    this.module = module;
    this.vmProvider = vmProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    // Each call asks vmProvider again, so whether the view model is new or shared follows that
    // provider's scoping and nothing is cached here.
    return networkdevicelistVMProvider(module, vmProvider.get());
  }

  public static NetworkDeviceListModule_NetworkdevicelistVMProviderFactory create(
      NetworkDeviceListModule module, Provider<NetworkDeviceListVM> vmProvider) {
    return new NetworkDeviceListModule_NetworkdevicelistVMProviderFactory(module, vmProvider);
  }

  public static ViewModelProvider.Factory networkdevicelistVMProvider(NetworkDeviceListModule instance,
      NetworkDeviceListVM vmProvider) {
    return Preconditions.checkNotNull(instance.provideNetworkDeviceListVMProvider(vmProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
