/*
 * Injects a FirmwareContinueModal with the two fields it inherits from BaseActivity: the data
 * manager and the support-access view model. The screen declares no injected fields of its own, so
 * injectMembers delegates entirely to BaseActivity_MembersInjector.
 */
package com.android.netgeargenie.view;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FirmwareContinueModal_MembersInjector implements MembersInjector<FirmwareContinueModal> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  public FirmwareContinueModal_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
  }

  public static MembersInjector<FirmwareContinueModal> create(
      Provider<DataManager> dataManagerProvider, Provider<SupportAccessVM> supportAccessVMProvider) {
    return new FirmwareContinueModal_MembersInjector(dataManagerProvider, supportAccessVMProvider);
  }

  /**
   * Each call asks both providers for a value, so whether screens share instances depends on how
   * those providers are scoped.
   */
  @Override
  public void injectMembers(FirmwareContinueModal instance) {
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
  }
}
