/*
 * Dagger factory for a ViewModelProvider.Factory. get() takes a view model from vmProvider and
 * passes it to the module's createViewModelFactory, so the resulting factory serves whatever
 * instance vmProvider returned at that moment.
 */
package com.android.netgeargenie.vlanoverhauling.networkconfiguration.networkconfigstep4;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkVlanIpConfigModule_ViewModelProviderFactory implements Factory<ViewModelProvider.Factory> {
  private final NetworkVlanIpConfigModule module;

  private final Provider<NetworkVlanIpConfigVM> vmProvider;

  public NetworkVlanIpConfigModule_ViewModelProviderFactory(NetworkVlanIpConfigModule module,
      Provider<NetworkVlanIpConfigVM> vmProvider) {
    this.module = module;
    this.vmProvider = vmProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    return viewModelProvider(module, vmProvider.get());
  }

  public static NetworkVlanIpConfigModule_ViewModelProviderFactory create(
      NetworkVlanIpConfigModule module, Provider<NetworkVlanIpConfigVM> vmProvider) {
    return new NetworkVlanIpConfigModule_ViewModelProviderFactory(module, vmProvider);
  }

  public static ViewModelProvider.Factory viewModelProvider(NetworkVlanIpConfigModule instance,
      NetworkVlanIpConfigVM vm) {
    // A null from the module method fails here with a NullPointerException instead of reaching the
    // caller.
    return Preconditions.checkNotNull(instance.createViewModelFactory(vm), "Cannot return null from a non-@Nullable @Provides method");
  }
}
