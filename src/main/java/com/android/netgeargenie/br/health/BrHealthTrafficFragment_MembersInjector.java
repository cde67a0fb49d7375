/*
 * Sets the fragment's viewModel field from a Provider. Each injectMembers call asks vmProvider for
 * an instance and assigns it straight to the package-visible field.
 */
package com.android.netgeargenie.br.health;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BrHealthTrafficFragment_MembersInjector implements MembersInjector<BrHealthTrafficFragment> {
  private final Provider<BrHealthTrafficVM> vmProvider;

  public BrHealthTrafficFragment_MembersInjector(Provider<BrHealthTrafficVM> vmProvider) {
    this.vmProvider = vmProvider;
  }

  public static MembersInjector<BrHealthTrafficFragment> create(
      Provider<BrHealthTrafficVM> vmProvider) {
    return new BrHealthTrafficFragment_MembersInjector(vmProvider);
  }

  @Override
  public void injectMembers(BrHealthTrafficFragment instance) {
    injectBrTrafficVM(instance, vmProvider.get());
  }

  /**
   * Plain field assignment, so the field cannot be private and must be filled before onCreateView
   * uses it.
   */
  public static void injectBrTrafficVM(BrHealthTrafficFragment instance, BrHealthTrafficVM vm) {
    instance.viewModel = vm;
  }
}
