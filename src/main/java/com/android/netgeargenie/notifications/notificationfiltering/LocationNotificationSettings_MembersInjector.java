/*
 * Fills the injected fields of a LocationNotificationSettings screen once it exists, taking every
 * value from Providers stored at construction. injectMembers sets the two values handled by
 * BaseActivity_MembersInjector first, then this class's dataManager and manageNotificationVM. Each
 * injectMembers call invokes get() on every provider, and on dataManagerProvider twice, so
 * repeated injection or unscoped providers can hand out fresh objects.
 */
package com.android.netgeargenie.notifications.notificationfiltering;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationNotificationSettings_MembersInjector
    implements MembersInjector<LocationNotificationSettings> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  private final Provider<ManageNotificationVM> manageNotificationVMProvider;

  public LocationNotificationSettings_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<ManageNotificationVM> manageNotificationVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
    this.manageNotificationVMProvider = manageNotificationVMProvider;
  }

  /**
   * Call only on a constructed instance; if any provider throws from get(), injection stops there
   * and the fields after it stay unset.
   */
  @Override
  public void injectMembers(LocationNotificationSettings instance) {
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
    injectManageNotificationVM(instance, manageNotificationVMProvider.get());
  }

  public static MembersInjector<LocationNotificationSettings> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<ManageNotificationVM> manageNotificationVMProvider) {
    return new LocationNotificationSettings_MembersInjector(
        dataManagerProvider, supportAccessVMProvider, manageNotificationVMProvider);
  }

  /**
   * Assigns the field directly, so LocationNotificationSettings.dataManager must stay visible to
   * this package under this exact name.
   */
  public static void injectDataManager(
      LocationNotificationSettings instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectManageNotificationVM(
      LocationNotificationSettings instance, ManageNotificationVM manageNotificationVM) {
    instance.manageNotificationVM = manageNotificationVM;
  }
}
