/*
 * Supplies WanIpSettingFragment with its view model: injectMembers takes one WanIpSettingVM from
 * the provider and writes it straight into the fragment's viewModel field.
 */
package com.android.netgeargenie.br.wanipsettings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WanIpSettingFragment_MembersInjector implements MembersInjector<WanIpSettingFragment> {
  private final Provider<WanIpSettingVM> viewModelProvider;

  public WanIpSettingFragment_MembersInjector(Provider<WanIpSettingVM> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<WanIpSettingFragment> create(
      Provider<WanIpSettingVM> viewModelProvider) {
    return new WanIpSettingFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(WanIpSettingFragment instance) {
    // Asks the provider for a value on each injection; whether instances are shared depends on its
    // binding.
    injectWanIpSettingVM(instance, viewModelProvider.get());
  }

  public static void injectWanIpSettingVM(WanIpSettingFragment instance,
      WanIpSettingVM wanIpSettingVM) {
    // A direct field write, so viewModel must stay non-private.
    instance.viewModel = wanIpSettingVM;
  }
}
