/*
 * Dagger injector for NameYourDevice that holds a DataManager provider and a SupportAccessVM
 * provider. In injectMembers it passes one value from each to BaseActivity_MembersInjector, so
 * only the BaseActivity fields of the instance are set here.
 */
package com.android.netgeargenie.view;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NameYourDevice_MembersInjector implements MembersInjector<NameYourDevice> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  public NameYourDevice_MembersInjector(
      Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
  }

  @Override
  public void injectMembers(NameYourDevice instance) {
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
  }

  /**
   * Static factory taking the same arguments as the constructor and returning the injector through
   * the MembersInjector interface.
   */
  public static MembersInjector<NameYourDevice> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider) {
    return new NameYourDevice_MembersInjector(dataManagerProvider, supportAccessVMProvider);
  }
}
