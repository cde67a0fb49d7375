/*
 * Fills the injectable fields of a ConfigBackupListActivity from four Providers that are stored
 * once at construction. injectMembers sets the fields declared on the base activity first, through
 * BaseActivity_MembersInjector, and then the activity's own data manager and two view models. The
 * data manager provider is asked twice, once for each field, so whether both fields get the same
 * object depends on how that provider is scoped. The static inject methods each write one field
 * and need no injector instance.
 */
package com.android.netgeargenie.configbackup;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.rmadevices.fwcompatibility.FwCompatibilityVM;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConfigBackupListActivity_MembersInjector implements MembersInjector<ConfigBackupListActivity> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  private final Provider<ConfigBackupVM> configBackupVMProvider;

  private final Provider<FwCompatibilityVM> fwCompatibilityVMProvider;

  public ConfigBackupListActivity_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<ConfigBackupVM> configBackupVMProvider,
      Provider<FwCompatibilityVM> fwCompatibilityVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
    this.configBackupVMProvider = configBackupVMProvider;
    this.fwCompatibilityVMProvider = fwCompatibilityVMProvider;
  }

  @Override
  public void injectMembers(ConfigBackupListActivity instance) {
    // Base-class fields are filled before the subclass's own fields, so the base activity's data
    // manager and support-access view model are already set when the activity fields are assigned.
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
    // A second, separate get() call: this fills the activity's own dataManager field, which is
    // distinct from the base class's instance field set above.
    injectDataManager(instance, dataManagerProvider.get());
    injectConfigBackupVM(instance, configBackupVMProvider.get());
    injectFwCompatibilityVM(instance, fwCompatibilityVMProvider.get());
  }

  /**
   * Static factory with the same effect as calling the constructor with the same four providers.
   */
  public static MembersInjector<ConfigBackupListActivity> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<ConfigBackupVM> configBackupVMProvider,
      Provider<FwCompatibilityVM> fwCompatibilityVMProvider) {
    return new ConfigBackupListActivity_MembersInjector(dataManagerProvider, supportAccessVMProvider, configBackupVMProvider, fwCompatibilityVMProvider);
  }

  /**
   * Writes the field directly with no null check, so a null view model is stored as given.
   */
  public static void injectConfigBackupVM(ConfigBackupListActivity instance,
      ConfigBackupVM configBackupVM) {
    instance.configBackupViewModel = configBackupVM;
  }

  public static void injectDataManager(ConfigBackupListActivity instance,
      DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectFwCompatibilityVM(ConfigBackupListActivity instance,
      FwCompatibilityVM fwCompatibilityVM) {
    instance.fwCompatViewModel = fwCompatibilityVM;
  }
}
