/*
 * Dagger factory for the screen's ViewModelProvider.Factory. get asks the view model provider for
 * an instance and hands it to the module's provideViewModelFactory, so each call wraps whatever
 * that provider returns at that moment.
 */
package com.android.netgeargenie.br.vpn.vpnusers.vpnuserhistory;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VPNUserHistoryModule_VpnUserHistoryVMProviderFactory implements Factory<ViewModelProvider.Factory> {
  private final VPNUserHistoryModule module;

  private final Provider<VPNUserHistoryVM> vpnUserHistoryVMProvider;

  public VPNUserHistoryModule_VpnUserHistoryVMProviderFactory(VPNUserHistoryModule module,
      Provider<VPNUserHistoryVM> vpnUserHistoryVMProvider) {
    this.module = module;
    this.vpnUserHistoryVMProvider = vpnUserHistoryVMProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    return vpnUserHistoryVMProvider(module, vpnUserHistoryVMProvider.get());
  }

  public static ViewModelProvider.Factory vpnUserHistoryVMProvider(VPNUserHistoryModule instance,
      VPNUserHistoryVM vpnUserHistoryVM) {
    // A null result from the module fails here with this message instead of being returned.
    return Preconditions.checkNotNull(instance.provideViewModelFactory(vpnUserHistoryVM), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static VPNUserHistoryModule_VpnUserHistoryVMProviderFactory create(
      VPNUserHistoryModule module, Provider<VPNUserHistoryVM> vpnUserHistoryVMProvider) {
    return new VPNUserHistoryModule_VpnUserHistoryVMProviderFactory(module, vpnUserHistoryVMProvider);
  }
}
