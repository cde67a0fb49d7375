/*
 * Dagger members injector for NASIPSettingsActivity. It keeps providers for a DataManager and a
 * SupportAccessVM and sets no fields of its own; injectMembers passes both values to
 * BaseActivity_MembersInjector's static helpers.
 */
package com.android.netgeargenie.fragment.nas;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NASIPSettingsActivity_MembersInjector implements MembersInjector<NASIPSettingsActivity> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  public NASIPSettingsActivity_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
  }

  public static MembersInjector<NASIPSettingsActivity> create(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider) {
    return new NASIPSettingsActivity_MembersInjector(dataManagerProvider, supportAccessVMProvider);
  }

  @Override
  public void injectMembers(NASIPSettingsActivity instance) {
    // Each injectMembers call gets a value from each provider, the data manager first and the
    // support-access view model second.
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
  }
}
