/*
 * Fills a ManageNotificationsAdv instance after construction with just the data manager and
 * support-access view model, both set through BaseActivity_MembersInjector. Unlike the other
 * injectors here, it keeps no ManageNotificationVM provider and writes no fields declared on
 * ManageNotificationsAdv itself.
 */
package com.android.netgeargenie.notifications.notificationfiltering;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ManageNotificationsAdv_MembersInjector
    implements MembersInjector<ManageNotificationsAdv> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  public ManageNotificationsAdv_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
  }

  /**
   * Each call fetches values from both providers again, so injecting twice may replace the objects
   * set the first time.
   */
  @Override
  public void injectMembers(ManageNotificationsAdv instance) {
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
  }

  public static MembersInjector<ManageNotificationsAdv> create(
      Provider<DataManager> dataManagerProvider, Provider<SupportAccessVM> supportAccessVMProvider) {
    return new ManageNotificationsAdv_MembersInjector(dataManagerProvider, supportAccessVMProvider);
  }
}
