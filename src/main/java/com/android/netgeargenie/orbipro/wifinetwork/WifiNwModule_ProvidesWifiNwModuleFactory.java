/*
 * Adapts the module's provideViewModelFactory method to Dagger's Factory interface. get takes a
 * WifiNwVM from the supplied provider and passes it, with the module, to the static helper. The
 * helper calls the module and throws if the result is null. create builds an instance from the
 * same two arguments as the constructor.
 */
package com.android.netgeargenie.orbipro.wifinetwork;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WifiNwModule_ProvidesWifiNwModuleFactory implements Factory<ViewModelProvider.Factory> {
  private final WifiNwModule module;

  private final Provider<WifiNwVM> vmProvider;

  public WifiNwModule_ProvidesWifiNwModuleFactory(WifiNwModule module,
      Provider<WifiNwVM> vmProvider) {
    this.module = module;
    this.vmProvider = vmProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    return providesWifiNwModule(module, vmProvider.get());
  }

  public static WifiNwModule_ProvidesWifiNwModuleFactory create(WifiNwModule module,
      Provider<WifiNwVM> vmProvider) {
    return new WifiNwModule_ProvidesWifiNwModuleFactory(module, vmProvider);
  }

  public static ViewModelProvider.Factory providesWifiNwModule(WifiNwModule instance,
      WifiNwVM vm) {
    // Throws a NullPointerException with this message when the module returns null from a method
    // not marked nullable.
    return Preconditions.checkNotNull(instance.provideViewModelFactory(vm), "Cannot return null from a non-@Nullable @Provides method");
  }
}
