/*
 * Fills the injected fields of a GlobalSettings screen after the object already exists, taking
 * each value from a Provider stored at construction. injectMembers first hands the data manager
 * and support-access view model to BaseActivity_MembersInjector for the fields it manages. It then
 * writes this class's manageNotificationVM and dataManager through the static helpers.
 * dataManagerProvider.get() is called twice, so whether both fields hold the same DataManager
 * depends on how that provider is scoped.
 */
package com.android.netgeargenie.notifications.notificationfiltering;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GlobalSettings_MembersInjector implements MembersInjector<GlobalSettings> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  private final Provider<ManageNotificationVM> manageNotificationVMProvider;

  public GlobalSettings_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<ManageNotificationVM> manageNotificationVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
    this.manageNotificationVMProvider = manageNotificationVMProvider;
  }

  public static MembersInjector<GlobalSettings> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<ManageNotificationVM> manageNotificationVMProvider) {
    return new GlobalSettings_MembersInjector(dataManagerProvider, supportAccessVMProvider, manageNotificationVMProvider);
  }

  @Override
  public void injectMembers(GlobalSettings instance) {
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
    injectManageNotificationVM(instance, manageNotificationVMProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
  }

  /**
   * Writes the field directly, so GlobalSettings.dataManager must stay non-private and assignable
   * from this package.
   */
  public static void injectDataManager(GlobalSettings instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  /**
   * Writes manageNotificationVM the same direct way; the static form lets a caller inject a chosen
   * value without a Provider.
   */
  public static void injectManageNotificationVM(GlobalSettings instance,
      ManageNotificationVM manageNotificationVM) {
    instance.manageNotificationVM = manageNotificationVM;
  }
}
