/*
 * Fills the two members an MhsStatistics inherits from BaseActivity, a DataManager and a
 * SupportAccessVM. The providers are stored at construction, and injectMembers hands each
 * provider's value to the matching BaseActivity injector method.
 */
package com.android.netgeargenie.mhs.statistics;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MhsStatistics_MembersInjector implements MembersInjector<MhsStatistics> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  public MhsStatistics_MembersInjector(
      Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
  }

  public static MembersInjector<MhsStatistics> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider) {
    return new MhsStatistics_MembersInjector(dataManagerProvider, supportAccessVMProvider);
  }

  @Override
  public void injectMembers(MhsStatistics instance) {
    // Values are fetched at call time, so each injection gets whatever instance its provider
    // returns then.
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
  }
}
