/*
 * Dagger members injector for the email notification screen: it fills the two base activity fields
 * and this screen's own dataManager field from the providers it was created with.
 */
package com.android.netgeargenie.view;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ManageEmailNotification_MembersInjector implements MembersInjector<ManageEmailNotification> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  public ManageEmailNotification_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
  }

  @Override
  public void injectMembers(ManageEmailNotification instance) {
    // The base class fields are filled first, then this class's dataManager field. Each get() call
    // is separate, so whether both fields hold the same DataManager object depends on how that
    // binding is scoped.
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
  }

  public static MembersInjector<ManageEmailNotification> create(
      Provider<DataManager> dataManagerProvider, Provider<SupportAccessVM> supportAccessVMProvider) {
    return new ManageEmailNotification_MembersInjector(dataManagerProvider, supportAccessVMProvider);
  }

  // Writes straight to the package-private field, which is why dataManager in the screen is not
  // private.
  public static void injectDataManager(ManageEmailNotification instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
