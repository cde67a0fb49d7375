/*
 * Fills PrUsage's viewModel field with a PrUsageVM drawn from the provider each time injectMembers
 * runs.
 */
package com.android.netgeargenie.pr.usage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrUsage_MembersInjector implements MembersInjector<PrUsage> {
  private final Provider<PrUsageVM> prUsageVMProvider;

  public PrUsage_MembersInjector(Provider<PrUsageVM> prUsageVMProvider) {
    this.prUsageVMProvider = prUsageVMProvider;
  }

  public static MembersInjector<PrUsage> create(Provider<PrUsageVM> prUsageVMProvider) {
    return new PrUsage_MembersInjector(prUsageVMProvider);
  }

  @Override
  public void injectMembers(PrUsage instance) {
    injectPrUsageVM(instance, prUsageVMProvider.get());
  }

  /**
   * Static form for callers that already hold a view model; the field is assigned directly with no
   * null check.
   */
  public static void injectPrUsageVM(PrUsage instance, PrUsageVM prUsageVM) {
    instance.viewModel = prUsageVM;
  }
}
