/*
 * Fills the injectable fields of an UpdateSSIDPassword screen: first the DataManager and
 * SupportAccessVM that the base activity injector handles, then the screen's own
 * UpdateSsidPasswordVM and SysApplyVM. injectMembers takes one value from each of the four
 * providers and writes it straight into the instance. The inherited fields go through
 * BaseActivity_MembersInjector's static helpers, and the remaining two go through this class's own
 * helpers.
 */
package com.android.netgeargenie.airbridgestandalone.updatessidpassword;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateSSIDPassword_MembersInjector implements MembersInjector<UpdateSSIDPassword> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  private final Provider<UpdateSsidPasswordVM> updateSsidPasswordVMProvider;

  private final Provider<SysApplyVM> sysApplyVMProvider;

  public UpdateSSIDPassword_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<UpdateSsidPasswordVM> updateSsidPasswordVMProvider,
      Provider<SysApplyVM> sysApplyVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
    this.updateSsidPasswordVMProvider = updateSsidPasswordVMProvider;
    this.sysApplyVMProvider = sysApplyVMProvider;
  }

  public static MembersInjector<UpdateSSIDPassword> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<UpdateSsidPasswordVM> updateSsidPasswordVMProvider,
      Provider<SysApplyVM> sysApplyVMProvider) {
    return new UpdateSSIDPassword_MembersInjector(dataManagerProvider, supportAccessVMProvider, updateSsidPasswordVMProvider, sysApplyVMProvider);
  }

  @Override
  public void injectMembers(UpdateSSIDPassword instance) {
    // These are the same static helpers that WifiListScreen_MembersInjector calls, so the
    // inherited fields are set the same way on both screens.
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
    injectUpdateSsidPasswordVM(instance, updateSsidPasswordVMProvider.get());
    injectSysApplyVM(instance, sysApplyVMProvider.get());
  }

  public static void injectSysApplyVM(UpdateSSIDPassword instance, SysApplyVM sysApplyVM) {
    // The helper writes the field directly, so UpdateSSIDPassword.sysApplyVM must stay visible
    // within this package. Making it private would stop this class from compiling; the same holds
    // for updateSsidPasswordVM below.
    instance.sysApplyVM = sysApplyVM;
  }

  public static void injectUpdateSsidPasswordVM(UpdateSSIDPassword instance,
      UpdateSsidPasswordVM updateSsidPasswordVM) {
    instance.updateSsidPasswordVM = updateSsidPasswordVM;
  }
}
