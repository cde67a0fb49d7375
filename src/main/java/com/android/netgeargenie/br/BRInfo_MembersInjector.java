/*
 * Dagger members injector for BRInfo. injectMembers takes one value from each of three providers
 * and writes them into the instance's viewModel, prBrViewModel and dataManager fields. Each static
 * inject method sets a single field directly from a value it is given, without using any provider.
 */
package com.android.netgeargenie.br;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.pr.PrInfoAndBrInfoVM;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BRInfo_MembersInjector implements MembersInjector<BRInfo> {
  private final Provider<BRInfoVM> brInfoVMProvider;

  private final Provider<PrInfoAndBrInfoVM> prInfoAndBrInfoVMProvider;

  private final Provider<DataManager> dataManagerProvider;

  public BRInfo_MembersInjector(Provider<BRInfoVM> brInfoVMProvider,
      Provider<PrInfoAndBrInfoVM> prInfoAndBrInfoVMProvider,
      Provider<DataManager> dataManagerProvider) {
    this.brInfoVMProvider = brInfoVMProvider;
    this.prInfoAndBrInfoVMProvider = prInfoAndBrInfoVMProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<BRInfo> create(Provider<BRInfoVM> brInfoVMProvider,
      Provider<PrInfoAndBrInfoVM> prInfoAndBrInfoVMProvider,
      Provider<DataManager> dataManagerProvider) {
    return new BRInfo_MembersInjector(brInfoVMProvider, prInfoAndBrInfoVMProvider, dataManagerProvider);
  }

  @Override
  public void injectMembers(BRInfo instance) {
    // Fields are assigned in this order, and each provider's get() runs exactly once per
    // injection.
    injectBrInfoVM(instance, brInfoVMProvider.get());
    injectPrInfoAndBrInfoVM(instance, prInfoAndBrInfoVMProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
  }

  public static void injectBrInfoVM(BRInfo instance, BRInfoVM brInfoVM) {
    // A plain field assignment, so the target field must be visible from this package.
    instance.viewModel = brInfoVM;
  }

  public static void injectPrInfoAndBrInfoVM(BRInfo instance,
      PrInfoAndBrInfoVM prInfoAndBrInfoVM) {
    instance.prBrViewModel = prInfoAndBrInfoVM;
  }

  public static void injectDataManager(BRInfo instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
