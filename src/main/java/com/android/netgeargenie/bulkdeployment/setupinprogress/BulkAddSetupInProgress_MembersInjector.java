/*
 * Supplies a BulkAddSetupInProgress with its dependencies through Dagger's MembersInjector. The
 * two stored providers are read on each injectMembers call, and their values are handed to
 * BaseActivity_MembersInjector.
 */
package com.android.netgeargenie.bulkdeployment.setupinprogress;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BulkAddSetupInProgress_MembersInjector implements MembersInjector<BulkAddSetupInProgress> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  public BulkAddSetupInProgress_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
  }

  public static MembersInjector<BulkAddSetupInProgress> create(
      Provider<DataManager> dataManagerProvider, Provider<SupportAccessVM> supportAccessVMProvider) {
    return new BulkAddSetupInProgress_MembersInjector(dataManagerProvider, supportAccessVMProvider);
  }

  @Override
  public void injectMembers(BulkAddSetupInProgress instance) {
    // Only the inherited data manager and support-access view model are set. Unlike the other two
    // injectors, this class has no field of its own to fill, so nothing follows these two calls.
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
  }
}
