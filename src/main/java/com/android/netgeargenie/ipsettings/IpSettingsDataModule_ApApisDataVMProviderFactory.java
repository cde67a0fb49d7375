/*
 * Dagger factory that wraps an IpSettingsApiDataVM into a ViewModelProvider.Factory by calling
 * IpSettingsDataModule's apApisDataVMProvider method. get() first resolves the view model from its
 * provider and then passes it to the module. A null result from the module becomes a
 * NullPointerException.
 */
package com.android.netgeargenie.ipsettings;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IpSettingsDataModule_ApApisDataVMProviderFactory implements Factory<ViewModelProvider.Factory> {
  private final IpSettingsDataModule module;

  private final Provider<IpSettingsApiDataVM> ipSettingsApiDataVMProvider;

  public IpSettingsDataModule_ApApisDataVMProviderFactory(IpSettingsDataModule module,
      Provider<IpSettingsApiDataVM> ipSettingsApiDataVMProvider) {
    this.module = module;
    this.ipSettingsApiDataVMProvider = ipSettingsApiDataVMProvider;
  }

  /**
   * Static form for callers that already hold the view model. checkNotNull throws with the quoted
   * message instead of returning null.
   */
  public static ViewModelProvider.Factory apApisDataVMProvider(IpSettingsDataModule instance,
      IpSettingsApiDataVM ipSettingsApiDataVM) {
    return Preconditions.checkNotNull(instance.apApisDataVMProvider(ipSettingsApiDataVM), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ViewModelProvider.Factory get() {
    // Resolves the view model on every call, so repeated get() calls wrap whatever instance the
    // provider returns each time.
    return apApisDataVMProvider(module, ipSettingsApiDataVMProvider.get());
  }

  public static IpSettingsDataModule_ApApisDataVMProviderFactory create(
      IpSettingsDataModule module, Provider<IpSettingsApiDataVM> ipSettingsApiDataVMProvider) {
    return new IpSettingsDataModule_ApApisDataVMProviderFactory(module, ipSettingsApiDataVMProvider);
  }
}
