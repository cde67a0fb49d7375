/*
 * Supplies a RegisterMyDevice with a DataManager and a SupportAccessVM; create and the constructor
 * only store the two providers, and values are taken from them only when injectMembers runs, then
 * passed to BaseActivity_MembersInjector.
 */
package com.android.netgeargenie.view;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterMyDevice_MembersInjector implements MembersInjector<RegisterMyDevice> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  public RegisterMyDevice_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
  }

  public static MembersInjector<RegisterMyDevice> create(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider) {
    return new RegisterMyDevice_MembersInjector(dataManagerProvider, supportAccessVMProvider);
  }

  /**
   * The DataManager goes in before the SupportAccessVM; RegisterMyDevice calls
   * AndroidInjection.inject ahead of super.onCreate, so both are in place before BaseActivity's
   * onCreate runs.
   */
  @Override
  public void injectMembers(RegisterMyDevice instance) {
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
  }
}
