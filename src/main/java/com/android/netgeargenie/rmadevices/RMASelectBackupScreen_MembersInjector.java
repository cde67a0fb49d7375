/*
 * Sets the injected fields on an RMASelectBackupScreen from four providers. The data manager and
 * support-access view model are declared on the base activity and go through
 * BaseActivity_MembersInjector, while rmaViewModel and configBackupVM are written directly. Fields
 * are set in a fixed order, base-class fields first, then rmaViewModel, then configBackupVM, and
 * each provider is asked once per injectMembers call.
 */
package com.android.netgeargenie.rmadevices;

import com.android.netgeargenie.configbackup.ConfigBackupVM;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RMASelectBackupScreen_MembersInjector implements MembersInjector<RMASelectBackupScreen> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  private final Provider<RMAViewModel> rmaViewModelProvider;

  private final Provider<ConfigBackupVM> configBackupVMProvider;

  public RMASelectBackupScreen_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<RMAViewModel> rmaViewModelProvider,
      Provider<ConfigBackupVM> configBackupVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
    this.rmaViewModelProvider = rmaViewModelProvider;
    this.configBackupVMProvider = configBackupVMProvider;
  }

  /**
   * Static factory equal to the constructor; no provider is resolved until injectMembers.
   */
  public static MembersInjector<RMASelectBackupScreen> create(
      Provider<DataManager> dataManagerProvider, Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<RMAViewModel> rmaViewModelProvider,
      Provider<ConfigBackupVM> configBackupVMProvider) {
    return new RMASelectBackupScreen_MembersInjector(dataManagerProvider, supportAccessVMProvider, rmaViewModelProvider, configBackupVMProvider);
  }

  @Override
  public void injectMembers(RMASelectBackupScreen instance) {
    // Base-class fields are set through the base injector's helpers rather than assigned here.
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
    injectRmaViewModel(instance, rmaViewModelProvider.get());
    injectConfigBackupVM(instance, configBackupVMProvider.get());
  }

  /**
   * Static helpers let a caller set one field with an existing instance; they rely on the fields
   * being package-visible in the same package.
   */
  public static void injectRmaViewModel(RMASelectBackupScreen instance,
      RMAViewModel rmaViewModel) {
    instance.rmaViewModel = rmaViewModel;
  }

  public static void injectConfigBackupVM(RMASelectBackupScreen instance,
      ConfigBackupVM configBackupVM) {
    instance.configBackupVM = configBackupVM;
  }
}
