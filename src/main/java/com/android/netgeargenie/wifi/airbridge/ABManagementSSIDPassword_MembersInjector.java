/*
 * Fills the two base-activity fields of an ABManagementSSIDPassword, the data manager and
 * support-access model, from providers held since construction. It sets no field of the class's
 * own. injectMembers only delegates to BaseActivity_MembersInjector.
 */
package com.android.netgeargenie.wifi.airbridge;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ABManagementSSIDPassword_MembersInjector implements MembersInjector<ABManagementSSIDPassword> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  public ABManagementSSIDPassword_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
  }

  public static MembersInjector<ABManagementSSIDPassword> create(
      Provider<DataManager> dataManagerProvider, Provider<SupportAccessVM> supportAccessVMProvider) {
    return new ABManagementSSIDPassword_MembersInjector(dataManagerProvider, supportAccessVMProvider);
  }

  /**
   * Each call fetches fresh values from both providers. Calling it again overwrites the fields
   * with whatever the providers return at that time.
   */
  @Override
  public void injectMembers(ABManagementSSIDPassword instance) {
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
  }
}
