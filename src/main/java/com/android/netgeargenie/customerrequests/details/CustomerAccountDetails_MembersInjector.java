/*
 * Fills a CustomerAccountDetails instance's dataManager field and then its supportAccessVM field
 * from two providers. Each provider is asked for a value on every injectMembers call.
 */
package com.android.netgeargenie.customerrequests.details;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomerAccountDetails_MembersInjector implements MembersInjector<CustomerAccountDetails> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  public CustomerAccountDetails_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
  }

  public static MembersInjector<CustomerAccountDetails> create(
      Provider<DataManager> dataManagerProvider, Provider<SupportAccessVM> supportAccessVMProvider) {
    return new CustomerAccountDetails_MembersInjector(dataManagerProvider, supportAccessVMProvider);
  }

  /**
   * Runs after the instance exists, so the fields stay null until this is called, and code in the
   * instance must not read them earlier.
   */
  @Override
  public void injectMembers(CustomerAccountDetails instance) {
    injectDataManager(instance, dataManagerProvider.get());
    injectSupportAccessVM(instance, supportAccessVMProvider.get());
  }

  /**
   * Writes the field directly, which requires it to be non-private. Each static setter can also be
   * called on its own.
   */
  public static void injectDataManager(CustomerAccountDetails instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectSupportAccessVM(CustomerAccountDetails instance,
      SupportAccessVM supportAccessVM) {
    instance.supportAccessVM = supportAccessVM;
  }
}
