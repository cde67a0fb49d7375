/*
 * Dagger factory that supplies the Wi-Fi screen's ViewModelProvider.Factory. Each get() first
 * obtains a WifiVM from its provider, then has WifiModule wrap it.
 */
package com.android.netgeargenie.wifi;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WifiModule_WifiViewModelProviderFactory implements Factory<ViewModelProvider.Factory> {
  private final WifiModule module;

  private final Provider<WifiVM> wifiVmProvider;

  public WifiModule_WifiViewModelProviderFactory(WifiModule module,
      Provider<WifiVM> wifiVmProvider) {
    this.module = module;
    this.wifiVmProvider = wifiVmProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    return wifiViewModelProvider(module, wifiVmProvider.get());
  }

  public static ViewModelProvider.Factory wifiViewModelProvider(WifiModule instance,
      WifiVM wifiVM) {
    // A null from the module fails here with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideViewModelFactory(wifiVM), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WifiModule_WifiViewModelProviderFactory create(WifiModule module,
      Provider<WifiVM> wifiVmProvider) {
    return new WifiModule_WifiViewModelProviderFactory(module, wifiVmProvider);
  }
}
