/*
 * Dagger members injector for LocalDashboardFragment. It keeps a RegistrationKeyVM provider, and
 * injectMembers pulls one instance and writes it into the fragment's field.
 */
package com.android.netgeargenie.fragment;

import com.android.netgeargenie.registrationkey.RegistrationKeyVM;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocalDashboardFragment_MembersInjector implements MembersInjector<LocalDashboardFragment> {
  private final Provider<RegistrationKeyVM> registrationKeyVMProvider;

  public LocalDashboardFragment_MembersInjector(Provider<RegistrationKeyVM> registrationKeyVMProvider) {
    this.registrationKeyVMProvider = registrationKeyVMProvider;
  }

  public static MembersInjector<LocalDashboardFragment> create(
      Provider<RegistrationKeyVM> registrationKeyVMProvider) {
    return new LocalDashboardFragment_MembersInjector(registrationKeyVMProvider);
  }

  @Override
  public void injectMembers(LocalDashboardFragment instance) {
    injectRegistrationKeyVM(instance, registrationKeyVMProvider.get());
  }

  /**
   * Static, so injectors for subclasses can reuse it without their own instance; the assignment
   * needs the field to be non-private and visible from this package.
   */
  public static void injectRegistrationKeyVM(LocalDashboardFragment instance,
      RegistrationKeyVM registrationKeyVM) {
    instance.registrationKeyVM = registrationKeyVM;
  }
}
