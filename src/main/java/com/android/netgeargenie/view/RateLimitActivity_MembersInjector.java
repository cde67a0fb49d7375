/*
 * Supplies a RateLimitActivity with a DataManager and a SupportAccessVM: the constructor and
 * create only hold the two providers, and each injectMembers call takes one value from each and
 * hands it to BaseActivity_MembersInjector.
 */
package com.android.netgeargenie.view;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RateLimitActivity_MembersInjector implements MembersInjector<RateLimitActivity> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  public RateLimitActivity_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
  }

  public static MembersInjector<RateLimitActivity> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider) {
    return new RateLimitActivity_MembersInjector(dataManagerProvider, supportAccessVMProvider);
  }

  /**
   * Reads both providers on every call; RateLimitActivity calls AndroidInjection.inject before
   * super.onCreate, so both values are set before BaseActivity's onCreate runs.
   */
  @Override
  public void injectMembers(RateLimitActivity instance) {
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
  }
}
