/*
 * Supplies the two base-class dependencies of SetupCompleteForMyOtherNetgearDevices, a DataManager
 * and a SupportAccessVM, by passing each Provider's result to the BaseActivity_MembersInjector
 * helpers. The activity declares no injected fields of its own, so there is nothing else to set,
 * and each injectMembers call invokes each Provider's get() once.
 */
package com.android.netgeargenie.view;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetupCompleteForMyOtherNetgearDevices_MembersInjector
    implements MembersInjector<SetupCompleteForMyOtherNetgearDevices> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  public SetupCompleteForMyOtherNetgearDevices_MembersInjector(
      Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
  }

  public static MembersInjector<SetupCompleteForMyOtherNetgearDevices> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider) {
    return new SetupCompleteForMyOtherNetgearDevices_MembersInjector(
        dataManagerProvider, supportAccessVMProvider);
  }

  @Override
  public void injectMembers(SetupCompleteForMyOtherNetgearDevices instance) {
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
  }
}
