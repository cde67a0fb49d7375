/*
 * Sets the injected fields of a PurchaseHistoryDetails instance. injectMembers runs the
 * base-activity injections for the data manager and the SupportAccessVM, then assigns the screen's
 * own dataManager and purchaseHistoryVM. Both static inject methods write fields directly, so
 * those fields must stay reachable from this package.
 */
package com.android.netgeargenie.purchasehistory.details;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.purchasehistory.PurchaseHistoryVM;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PurchaseHistoryDetails_MembersInjector implements MembersInjector<PurchaseHistoryDetails> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  private final Provider<PurchaseHistoryVM> purchaseHistoryVMProvider;

  public PurchaseHistoryDetails_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<PurchaseHistoryVM> purchaseHistoryVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
    this.purchaseHistoryVMProvider = purchaseHistoryVMProvider;
  }

  public static MembersInjector<PurchaseHistoryDetails> create(
      Provider<DataManager> dataManagerProvider, Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<PurchaseHistoryVM> purchaseHistoryVMProvider) {
    return new PurchaseHistoryDetails_MembersInjector(dataManagerProvider, supportAccessVMProvider, purchaseHistoryVMProvider);
  }

  @Override
  public void injectMembers(PurchaseHistoryDetails instance) {
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
    // dataManagerProvider is read a second time here. The base-class field and this field hold the
    // same object only if that provider returns a shared instance; an unscoped binding gives two
    // separate DataManagers.
    injectDataManager(instance, dataManagerProvider.get());
    // Whether this screen shares its PurchaseHistoryVM with the list screen depends on how the
    // provider's binding is scoped.
    injectPurchaseHistoryVM(instance, purchaseHistoryVMProvider.get());
  }

  public static void injectDataManager(PurchaseHistoryDetails instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectPurchaseHistoryVM(PurchaseHistoryDetails instance,
      PurchaseHistoryVM purchaseHistoryVM) {
    instance.purchaseHistoryVM = purchaseHistoryVM;
  }
}
