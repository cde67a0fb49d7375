/*
 * Dagger injector for ManagePushNotification that keeps a DataManager provider and a
 * SupportAccessVM provider. injectMembers sets the BaseActivity fields before the subclass's own
 * dataManager field, which the activity reads when it sends its request.
 */
package com.android.netgeargenie.view;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ManagePushNotification_MembersInjector
    implements MembersInjector<ManagePushNotification> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  public ManagePushNotification_MembersInjector(
      Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
  }

  @Override
  public void injectMembers(ManagePushNotification instance) {
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
    // This is set separately from the base-class injection because the activity declares its own
    // dataManager field. Each get() may return a different object unless the binding is scoped.
    injectDataManager(instance, dataManagerProvider.get());
  }

  public static MembersInjector<ManagePushNotification> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider) {
    return new ManagePushNotification_MembersInjector(dataManagerProvider, supportAccessVMProvider);
  }

  public static void injectDataManager(ManagePushNotification instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
