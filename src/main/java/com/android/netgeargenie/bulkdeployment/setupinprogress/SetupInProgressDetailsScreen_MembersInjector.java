/*
 * Injects dependencies into a SetupInProgressDetailsScreen under Dagger's MembersInjector
 * contract. The providers captured at construction are queried each time injectMembers runs. The
 * base-activity fields are filled first, then the screen's own dataManager field.
 */
package com.android.netgeargenie.bulkdeployment.setupinprogress;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetupInProgressDetailsScreen_MembersInjector implements MembersInjector<SetupInProgressDetailsScreen> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  public SetupInProgressDetailsScreen_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
  }

  public static MembersInjector<SetupInProgressDetailsScreen> create(
      Provider<DataManager> dataManagerProvider, Provider<SupportAccessVM> supportAccessVMProvider) {
    return new SetupInProgressDetailsScreen_MembersInjector(dataManagerProvider, supportAccessVMProvider);
  }

  @Override
  public void injectMembers(SetupInProgressDetailsScreen instance) {
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
    // This is a second get() on the same provider. With an unscoped provider, this field may
    // receive a different DataManager than the base field received above.
    injectDataManager(instance, dataManagerProvider.get());
  }

  /**
   * Static, so the field can be set directly without building an injector. It writes the value as
   * given, null included.
   */
  public static void injectDataManager(SetupInProgressDetailsScreen instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
