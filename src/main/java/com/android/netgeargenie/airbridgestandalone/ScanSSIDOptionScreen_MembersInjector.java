/*
 * Sets the base-activity dependencies on a ScanSSIDOptionScreen instance. The two providers given
 * at construction are read once per injection, and their values are passed to the base activity
 * injector; this screen declares no injected fields of its own.
 */
package com.android.netgeargenie.airbridgestandalone;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScanSSIDOptionScreen_MembersInjector implements MembersInjector<ScanSSIDOptionScreen> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  public ScanSSIDOptionScreen_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
  }

  /**
   * Same result as calling the constructor directly, but typed as the MembersInjector interface.
   */
  public static MembersInjector<ScanSSIDOptionScreen> create(
      Provider<DataManager> dataManagerProvider, Provider<SupportAccessVM> supportAccessVMProvider) {
    return new ScanSSIDOptionScreen_MembersInjector(dataManagerProvider, supportAccessVMProvider);
  }

  @Override
  public void injectMembers(ScanSSIDOptionScreen instance) {
    // The data manager and the support-access view model are set in the same order as for the
    // other airbridge screens.
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
  }
}
