/*
 * Supplies AclAccessManagementScreen's dependencies for Dagger. Each injectMembers call pulls a
 * value from the data-manager and support-access providers and hands them to the BaseActivity
 * injection helpers, which set the fields inherited from BaseActivity. The screen declares no
 * injected fields of its own, so nothing else is set.
 */
package com.android.netgeargenie.view;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AclAccessManagementScreen_MembersInjector implements MembersInjector<AclAccessManagementScreen> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  public AclAccessManagementScreen_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
  }

  public static MembersInjector<AclAccessManagementScreen> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider) {
    return new AclAccessManagementScreen_MembersInjector(dataManagerProvider, supportAccessVMProvider);
  }

  @Override
  public void injectMembers(AclAccessManagementScreen instance) {
    // Each get() may yield a new or a shared instance depending on the provider's scope.
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
  }
}
