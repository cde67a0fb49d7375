/*
 * Puts an OrbiTrafficVM into an OrbiTraffic instance's viewModel field. injectMembers asks the
 * provider for a value on every call. The static injectOrbiTrafficVM only assigns the field, so it
 * can also be called directly with a view model that is already built.
 */
package com.android.netgeargenie.orbipro.traffic;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrbiTraffic_MembersInjector implements MembersInjector<OrbiTraffic> {
  private final Provider<OrbiTrafficVM> orbiTrafficVMProvider;

  public OrbiTraffic_MembersInjector(Provider<OrbiTrafficVM> orbiTrafficVMProvider) {
    this.orbiTrafficVMProvider = orbiTrafficVMProvider;
  }

  public static MembersInjector<OrbiTraffic> create(Provider<OrbiTrafficVM> orbiTrafficVMProvider) {
    return new OrbiTraffic_MembersInjector(orbiTrafficVMProvider);
  }

  @Override
  public void injectMembers(OrbiTraffic instance) {
    injectOrbiTrafficVM(instance, orbiTrafficVMProvider.get());
  }

  public static void injectOrbiTrafficVM(OrbiTraffic instance, OrbiTrafficVM orbiTrafficVM) {
    instance.viewModel = orbiTrafficVM;
  }
}
