/*
 * Fills LocalSwitchDashboardFragment's registrationKeyVM field from a Provider. create wraps the
 * provider, and each injectMembers call takes a value from get() and assigns it through the static
 * injectRegKeyVM.
 */
package com.android.netgeargenie.fragment;

import com.android.netgeargenie.registrationkey.RegistrationKeyVM;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocalSwitchDashboardFragment_MembersInjector implements MembersInjector<LocalSwitchDashboardFragment> {
  private final Provider<RegistrationKeyVM> regKeyVMProvider;

  public LocalSwitchDashboardFragment_MembersInjector(Provider<RegistrationKeyVM> regKeyVMProvider) {
    this.regKeyVMProvider = regKeyVMProvider;
  }

  public static MembersInjector<LocalSwitchDashboardFragment> create(
      Provider<RegistrationKeyVM> regKeyVMProvider) {
    return new LocalSwitchDashboardFragment_MembersInjector(regKeyVMProvider);
  }

  @Override
  public void injectMembers(LocalSwitchDashboardFragment instance) {
    injectRegKeyVM(instance, regKeyVMProvider.get());
  }

  public static void injectRegKeyVM(LocalSwitchDashboardFragment instance, RegistrationKeyVM regKeyVM) {
    // This direct assignment requires registrationKeyVM to be visible from this package, so it
    // cannot be private.
    instance.registrationKeyVM = regKeyVM;
  }
}
