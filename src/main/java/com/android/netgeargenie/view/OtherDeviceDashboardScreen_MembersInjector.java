/*
 * Supplies the screen's inherited BaseActivity members, a DataManager and a SupportAccessVM, by
 * calling each stored Provider and handing the result to BaseActivity_MembersInjector's static
 * setters.
 */
package com.android.netgeargenie.view;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OtherDeviceDashboardScreen_MembersInjector implements MembersInjector<OtherDeviceDashboardScreen> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVmProvider;

  public OtherDeviceDashboardScreen_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVmProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVmProvider = supportAccessVmProvider;
  }

  @Override
  public void injectMembers(OtherDeviceDashboardScreen instance) {
    // Each call fetches from the providers again, so whether instances are shared depends on how
    // the providers are scoped.
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVmProvider.get());
  }

  /**
   * Static factory that only wraps the two providers.
   */
  public static MembersInjector<OtherDeviceDashboardScreen> create(
      Provider<DataManager> dataManagerProvider, Provider<SupportAccessVM> supportAccessVmProvider) {
    return new OtherDeviceDashboardScreen_MembersInjector(dataManagerProvider, supportAccessVmProvider);
  }
}
