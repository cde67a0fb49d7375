/*
 * Dagger members injector for LocalApDashboardFragment. Each injectMembers call asks the provider
 * for a RegistrationKeyVM and assigns it through LocalDashboardFragment's static setter, which
 * compiles only because the AP fragment is a subclass of that fragment.
 */
package com.android.netgeargenie.fragment;

import com.android.netgeargenie.registrationkey.RegistrationKeyVM;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocalApDashboardFragment_MembersInjector implements MembersInjector<LocalApDashboardFragment> {
  private final Provider<RegistrationKeyVM> registrationKeyVMProvider;

  public LocalApDashboardFragment_MembersInjector(Provider<RegistrationKeyVM> registrationKeyVMProvider) {
    this.registrationKeyVMProvider = registrationKeyVMProvider;
  }

  public static MembersInjector<LocalApDashboardFragment> create(
      Provider<RegistrationKeyVM> registrationKeyVMProvider) {
    return new LocalApDashboardFragment_MembersInjector(registrationKeyVMProvider);
  }

  @Override
  public void injectMembers(LocalApDashboardFragment instance) {
    // The provider is asked on every injection, so the provider's scope decides whether each
    // fragment gets a fresh or a shared view model.
    LocalDashboardFragment_MembersInjector.injectRegistrationKeyVM(instance, registrationKeyVMProvider.get());
  }
}
