/*
 * Sets the two base-activity members of AccessManagementScreen, the data manager and the
 * support-access view model, through BaseActivity_MembersInjector. The providers are stored at
 * construction and read only when injectMembers runs, so each injection gets whatever instance the
 * provider returns at that moment.
 */
package com.android.netgeargenie.view;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccessManagementScreen_MembersInjector implements MembersInjector<AccessManagementScreen> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  public AccessManagementScreen_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
  }

  /**
   * Static factory that takes the same two providers as the constructor.
   */
  public static MembersInjector<AccessManagementScreen> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider) {
    return new AccessManagementScreen_MembersInjector(dataManagerProvider, supportAccessVMProvider);
  }

  @Override
  public void injectMembers(AccessManagementScreen instance) {
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
  }
}
