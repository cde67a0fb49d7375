/*
 * Dagger factory that obtains a NetworkConfStep3VM from its provider and passes it to
 * NetworkConfStep3Module.wifiViewModelProvider to build a ViewModelProvider.Factory. It throws
 * NullPointerException if the module returns null.
 */
package com.android.netgeargenie.vlanoverhauling.networkconfiguration;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkConfStep3Module_WifiViewModelProviderFactory implements Factory<ViewModelProvider.Factory> {
  private final NetworkConfStep3Module module;

  private final Provider<NetworkConfStep3VM> vmProvider;

  public NetworkConfStep3Module_WifiViewModelProviderFactory(NetworkConfStep3Module module,
      Provider<NetworkConfStep3VM> vmProvider) {
    this.module = module;
    this.vmProvider = vmProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    // Queries vmProvider on every call, so each factory returned wraps whatever view model that
    // provider supplies at that moment.
    return wifiViewModelProvider(module, vmProvider.get());
  }

  public static NetworkConfStep3Module_WifiViewModelProviderFactory create(
      NetworkConfStep3Module module, Provider<NetworkConfStep3VM> vmProvider) {
    return new NetworkConfStep3Module_WifiViewModelProviderFactory(module, vmProvider);
  }

  public static ViewModelProvider.Factory wifiViewModelProvider(NetworkConfStep3Module instance,
      NetworkConfStep3VM vm) {
    // A null from the module is rejected because the @Provides method is not marked @Nullable.
    return Preconditions.checkNotNull(instance.wifiViewModelProvider(vm), "Cannot return null from a non-@Nullable @Provides method");
  }
}
