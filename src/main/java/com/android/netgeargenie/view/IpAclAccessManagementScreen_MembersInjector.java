/*
 * Sets the two dependency fields that IpAclAccessManagementScreen inherits from BaseActivity,
 * using the BaseActivity injector's static helpers; the screen has no injected fields of its own,
 * so nothing else is assigned.
 */
package com.android.netgeargenie.view;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IpAclAccessManagementScreen_MembersInjector implements MembersInjector<IpAclAccessManagementScreen> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  public IpAclAccessManagementScreen_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
  }

  @Override
  public void injectMembers(IpAclAccessManagementScreen instance) {
    // Each call resolves both providers again; the screen reaches this through
    // AndroidInjection.inject at the top of onCreate, before super.onCreate runs.
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
  }

  public static MembersInjector<IpAclAccessManagementScreen> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider) {
    return new IpAclAccessManagementScreen_MembersInjector(dataManagerProvider, supportAccessVMProvider);
  }
}
