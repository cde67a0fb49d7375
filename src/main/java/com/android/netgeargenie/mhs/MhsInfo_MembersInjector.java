/*
 * Fills the two injectable fields of an MhsInfo instance from Dagger providers. injectMembers asks
 * each provider for a value at call time and hands it to the matching static helper, first the
 * data manager, then the view model. The static helpers can also be called directly with values
 * already in hand.
 */
package com.android.netgeargenie.mhs;

import com.android.netgeargenie.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MhsInfo_MembersInjector implements MembersInjector<MhsInfo> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<MhsInfoVM> mhsInfoVMProvider;

  public MhsInfo_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<MhsInfoVM> mhsInfoVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.mhsInfoVMProvider = mhsInfoVMProvider;
  }

  public static MembersInjector<MhsInfo> create(Provider<DataManager> dataManagerProvider,
      Provider<MhsInfoVM> mhsInfoVMProvider) {
    return new MhsInfo_MembersInjector(dataManagerProvider, mhsInfoVMProvider);
  }

  @Override
  public void injectMembers(MhsInfo instance) {
    // Each call asks the providers again, so whether MhsInfo shares these objects depends on how
    // the providers are scoped.
    injectDataManager(instance, dataManagerProvider.get());
    injectMhsInfoVM(instance, mhsInfoVMProvider.get());
  }

  public static void injectDataManager(MhsInfo instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectMhsInfoVM(MhsInfo instance, MhsInfoVM mhsInfoVM) {
    instance.viewModel = mhsInfoVM;
  }
}
