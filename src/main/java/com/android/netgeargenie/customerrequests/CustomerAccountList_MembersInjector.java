/*
 * Fills a CustomerAccountList instance's customerAccountListVM and dataManager fields, in that
 * order. The values are taken from the two providers each time injectMembers runs.
 */
package com.android.netgeargenie.customerrequests;

import com.android.netgeargenie.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomerAccountList_MembersInjector implements MembersInjector<CustomerAccountList> {
  private final Provider<CustomerAccountListVM> customerAccountListVMProvider;

  private final Provider<DataManager> dataManagerProvider;

  public CustomerAccountList_MembersInjector(
      Provider<CustomerAccountListVM> customerAccountListVMProvider,
      Provider<DataManager> dataManagerProvider) {
    this.customerAccountListVMProvider = customerAccountListVMProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  /**
   * Returns a new injector holding the two providers. The providers are not queried until
   * injectMembers runs.
   */
  public static MembersInjector<CustomerAccountList> create(
      Provider<CustomerAccountListVM> customerAccountListVMProvider,
      Provider<DataManager> dataManagerProvider) {
    return new CustomerAccountList_MembersInjector(customerAccountListVMProvider, dataManagerProvider);
  }

  @Override
  public void injectMembers(CustomerAccountList instance) {
    injectCustomerAccountListVM(instance, customerAccountListVMProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
  }

  /**
   * Assigns the field directly, so the field must stay non-private in CustomerAccountList. The
   * static helpers let other code inject one field at a time.
   */
  public static void injectCustomerAccountListVM(CustomerAccountList instance,
      CustomerAccountListVM customerAccountListVM) {
    instance.customerAccountListVM = customerAccountListVM;
  }

  public static void injectDataManager(CustomerAccountList instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
