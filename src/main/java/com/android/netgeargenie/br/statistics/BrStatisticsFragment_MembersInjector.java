/*
 * Fills BrStatisticsFragment's two view model fields from their providers. injectMembers takes one
 * instance from each Provider and passes it to the static setters, which write the package-private
 * fields directly.
 */
package com.android.netgeargenie.br.statistics;

import com.android.netgeargenie.pr.usage.PrUsageVM;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BrStatisticsFragment_MembersInjector implements MembersInjector<BrStatisticsFragment> {
  private final Provider<BrStatisticsVM> brStatisticsVMProvider;

  private final Provider<PrUsageVM> prUsageVMProvider;

  public BrStatisticsFragment_MembersInjector(Provider<BrStatisticsVM> brStatisticsVMProvider,
      Provider<PrUsageVM> prUsageVMProvider) {
    this.brStatisticsVMProvider = brStatisticsVMProvider;
    this.prUsageVMProvider = prUsageVMProvider;
  }

  public static MembersInjector<BrStatisticsFragment> create(
      Provider<BrStatisticsVM> brStatisticsVMProvider, Provider<PrUsageVM> prUsageVMProvider) {
    return new BrStatisticsFragment_MembersInjector(brStatisticsVMProvider, prUsageVMProvider);
  }

  @Override
  public void injectMembers(BrStatisticsFragment instance) {
    injectBrStatisticsVM(instance, brStatisticsVMProvider.get());
    injectPrUsageVM(instance, prUsageVMProvider.get());
  }

  public static void injectBrStatisticsVM(BrStatisticsFragment instance,
      Object brStatisticsVM) {
    instance.brStatisticsViewModel = (BrStatisticsVM) brStatisticsVM;
  }

  public static void injectPrUsageVM(BrStatisticsFragment instance, PrUsageVM prUsageVM) {
    instance.prUsageViewModel = prUsageVM;
  }
}
