/*
 * Fills the injectable fields of a ManageNotification instance for Dagger: the constructor stores
 * the two providers. injectMembers first sets the fields inherited from BaseActivity, then the
 * instance's own dataManager field.
 */
package com.android.netgeargenie.view;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ManageNotification_MembersInjector
    implements MembersInjector<ManageNotification> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  public ManageNotification_MembersInjector(
      Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
  }

  @Override
  public void injectMembers(ManageNotification instance) {
    // The data manager provider is asked twice, once for the inherited field and once for the own
    // field. Whether both get the same object depends on how that binding is scoped.
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
  }

  public static MembersInjector<ManageNotification> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider) {
    return new ManageNotification_MembersInjector(dataManagerProvider, supportAccessVMProvider);
  }

  public static void injectDataManager(ManageNotification instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
