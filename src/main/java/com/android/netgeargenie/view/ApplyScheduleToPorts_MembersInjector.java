/*
 * Fills the DataManager and SupportAccessVM members that ApplyScheduleToPorts inherits from
 * BaseActivity, using the two providers it holds. On each injection it reads both providers and
 * passes the values to BaseActivity_MembersInjector's static setters.
 */
package com.android.netgeargenie.view;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApplyScheduleToPorts_MembersInjector
    implements MembersInjector<ApplyScheduleToPorts> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  public ApplyScheduleToPorts_MembersInjector(
      Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
  }

  public static MembersInjector<ApplyScheduleToPorts> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider) {
    return new ApplyScheduleToPorts_MembersInjector(dataManagerProvider, supportAccessVMProvider);
  }

  /**
   * Both members are set through BaseActivity's injector, since they are declared on the base
   * class.
   */
  @Override
  public void injectMembers(ApplyScheduleToPorts instance) {
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
  }
}
