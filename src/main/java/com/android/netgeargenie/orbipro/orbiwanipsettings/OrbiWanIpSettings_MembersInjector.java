/*
 * Fills the viewModel field of an OrbiWanIpSettings screen from a WanIpSettingsViewModel provider
 * when Dagger injects its members.
 */
package com.android.netgeargenie.orbipro.orbiwanipsettings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrbiWanIpSettings_MembersInjector implements MembersInjector<OrbiWanIpSettings> {
  private final Provider<WanIpSettingsViewModel> viewModelProvider;

  public OrbiWanIpSettings_MembersInjector(Provider<WanIpSettingsViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<OrbiWanIpSettings> create(
      Provider<WanIpSettingsViewModel> viewModelProvider) {
    return new OrbiWanIpSettings_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(OrbiWanIpSettings instance) {
    injectOrbiWanIpSettingsVM(instance, viewModelProvider.get());
  }

  public static void injectOrbiWanIpSettingsVM(OrbiWanIpSettings instance,
      Object orbiWanIpSettingsVM) {
    // The field is written directly, so it must be visible within this package. A value that is
    // not a WanIpSettingsViewModel fails with ClassCastException.
    instance.viewModel = (WanIpSettingsViewModel) orbiWanIpSettingsVM;
  }
}
