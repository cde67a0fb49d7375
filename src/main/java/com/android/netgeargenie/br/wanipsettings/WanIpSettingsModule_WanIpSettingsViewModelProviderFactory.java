/*
 * Lets Dagger obtain the ViewModelProvider.Factory from WanIpSettingsModule. get asks vmProvider
 * for a WanIpSettingVM and passes it to the module's provideViewModelFactory, and a null result is
 * rejected with a NullPointerException.
 */
package com.android.netgeargenie.br.wanipsettings;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WanIpSettingsModule_WanIpSettingsViewModelProviderFactory implements Factory<ViewModelProvider.Factory> {
  private final WanIpSettingsModule module;

  private final Provider<WanIpSettingVM> vmProvider;

  public WanIpSettingsModule_WanIpSettingsViewModelProviderFactory(WanIpSettingsModule module,
      Provider<WanIpSettingVM> vmProvider) {
    this.module = module;
    this.vmProvider = vmProvider;
  }

  public static ViewModelProvider.Factory wanIpSettingsViewModelProvider(
      WanIpSettingsModule instance, WanIpSettingVM vm) {
    return Preconditions.checkNotNull(instance.provideViewModelFactory(vm), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ViewModelProvider.Factory get() {
    // Each call takes a view model from vmProvider, so each factory produced here wraps whatever
    // instance that provider returns at that moment.
    return wanIpSettingsViewModelProvider(module, vmProvider.get());
  }

  public static WanIpSettingsModule_WanIpSettingsViewModelProviderFactory create(
      WanIpSettingsModule module, Provider<WanIpSettingVM> vmProvider) {
    return new WanIpSettingsModule_WanIpSettingsViewModelProviderFactory(module, vmProvider);
  }
}
