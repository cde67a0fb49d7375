/*
 * Fills the fragment's view-model field. Each injectMembers call asks the Provider for a
 * BrHealthTrafficVM and assigns it directly to the package-private trafficViewModel field, which
 * is why that field is not private.
 */
package com.android.netgeargenie.br.health;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrIPSecVpnGroupFragment_MembersInjector implements MembersInjector<PrIPSecVpnGroupFragment> {
  private final Provider<BrHealthTrafficVM> brHealthTrafficVMProvider;

  public PrIPSecVpnGroupFragment_MembersInjector(
      Provider<BrHealthTrafficVM> brHealthTrafficVMProvider) {
    this.brHealthTrafficVMProvider = brHealthTrafficVMProvider;
  }

  public static MembersInjector<PrIPSecVpnGroupFragment> create(
      Provider<BrHealthTrafficVM> brHealthTrafficVMProvider) {
    return new PrIPSecVpnGroupFragment_MembersInjector(brHealthTrafficVMProvider);
  }

  @Override
  public void injectMembers(PrIPSecVpnGroupFragment instance) {
    injectBrHealthTrafficVM(instance, brHealthTrafficVMProvider.get());
  }

  public static void injectBrHealthTrafficVM(PrIPSecVpnGroupFragment instance,
      BrHealthTrafficVM brHealthTrafficVM) {
    // Works only because the injector is in the same package as the fragment.
    instance.trafficViewModel = brHealthTrafficVM;
  }
}
