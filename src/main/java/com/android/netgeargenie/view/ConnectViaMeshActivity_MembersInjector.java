/*
 * Fills the two members that ConnectViaMeshActivity inherits from BaseActivity, a DataManager and
 * a SupportAccessVM. It holds one Provider for each and, on every injectMembers call, takes a
 * fresh value from each provider and hands it to BaseActivity_MembersInjector.
 */
package com.android.netgeargenie.view;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConnectViaMeshActivity_MembersInjector implements MembersInjector<ConnectViaMeshActivity> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVmProvider;

  public ConnectViaMeshActivity_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVmProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVmProvider = supportAccessVmProvider;
  }

  public static MembersInjector<ConnectViaMeshActivity> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVmProvider) {
    return new ConnectViaMeshActivity_MembersInjector(dataManagerProvider, supportAccessVmProvider);
  }

  @Override
  public void injectMembers(ConnectViaMeshActivity instance) {
    // The data manager is set before the support-access view model.
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVmProvider.get());
  }
}
