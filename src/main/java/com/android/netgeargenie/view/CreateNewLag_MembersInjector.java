/*
 * Implements Dagger's MembersInjector for CreateNewLag, filling only the DataManager and
 * SupportAccessVM fields it inherits from BaseActivity through that class's static inject helpers.
 * Each provider's get() runs once per injectMembers call, so whether these instances are shared
 * with other screens depends on the providers' scope.
 */
package com.android.netgeargenie.view;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateNewLag_MembersInjector implements MembersInjector<CreateNewLag> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  public CreateNewLag_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
  }

  public static MembersInjector<CreateNewLag> create(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider) {
    return new CreateNewLag_MembersInjector(
        dataManagerProvider,
        supportAccessVMProvider);
  }

  @Override
  public void injectMembers(CreateNewLag instance) {
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
  }
}
