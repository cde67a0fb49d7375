/*
 * Fills the injectable fields of an InsufficientCreditsScreen, using the same ConfirmDevicesVM
 * type as the confirm-devices screen. injectMembers sets the base-activity fields, DataManager and
 * SupportAccessVM, through BaseActivity_MembersInjector. It then sets this screen's dataManager
 * and confirmDevicesVM fields. Each provider is queried on every injection, and the screen's
 * fields stay unset until injectMembers has run.
 */
package com.android.netgeargenie.bulkdeployment.insufficientcredits;

import com.android.netgeargenie.bulkdeployment.confirmdevices.ConfirmDevicesVM;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InsufficientCreditsScreen_MembersInjector implements MembersInjector<InsufficientCreditsScreen> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  private final Provider<ConfirmDevicesVM> confirmDevicesVMProvider;

  public InsufficientCreditsScreen_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<ConfirmDevicesVM> confirmDevicesVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
    this.confirmDevicesVMProvider = confirmDevicesVMProvider;
  }

  public static MembersInjector<InsufficientCreditsScreen> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<ConfirmDevicesVM> confirmDevicesVMProvider) {
    return new InsufficientCreditsScreen_MembersInjector(dataManagerProvider, supportAccessVMProvider, confirmDevicesVMProvider);
  }

  @Override
  public void injectMembers(InsufficientCreditsScreen instance) {
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
    // A second dataManagerProvider.get() call. The two fields share one DataManager only if the
    // provider hands back a single instance.
    injectDataManager(instance, dataManagerProvider.get());
    injectConfirmDevicesVM(instance, confirmDevicesVMProvider.get());
  }

  /**
   * Writes straight to a field that is visible in this package, so that field must stay
   * non-private for this assignment to compile.
   */
  public static void injectConfirmDevicesVM(InsufficientCreditsScreen instance,
      ConfirmDevicesVM confirmDevicesVM) {
    instance.confirmDevicesVM = confirmDevicesVM;
  }

  public static void injectDataManager(InsufficientCreditsScreen instance,
      DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
