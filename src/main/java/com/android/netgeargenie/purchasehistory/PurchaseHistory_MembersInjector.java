/*
 * Fills the injected fields of a PurchaseHistory instance from three providers. injectMembers
 * first sets the two fields handled by BaseActivity_MembersInjector, the data manager and the
 * SupportAccessVM. It then sets the activity's own purchaseHistoryVM, so base-class state is in
 * place before the subclass field.
 */
package com.android.netgeargenie.purchasehistory;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PurchaseHistory_MembersInjector implements MembersInjector<PurchaseHistory> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  private final Provider<PurchaseHistoryVM> purchaseHistoryVMProvider;

  public PurchaseHistory_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<PurchaseHistoryVM> purchaseHistoryVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
    this.purchaseHistoryVMProvider = purchaseHistoryVMProvider;
  }

  public static MembersInjector<PurchaseHistory> create(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<PurchaseHistoryVM> purchaseHistoryVMProvider) {
    return new PurchaseHistory_MembersInjector(dataManagerProvider, supportAccessVMProvider, purchaseHistoryVMProvider);
  }

  @Override
  public void injectMembers(PurchaseHistory instance) {
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
    // Each provider is read once per injectMembers call, so the view model is fixed at injection
    // time, not when the activity first uses it.
    injectPurchaseHistoryVM(instance, purchaseHistoryVMProvider.get());
  }

  public static void injectPurchaseHistoryVM(PurchaseHistory instance,
      PurchaseHistoryVM purchaseHistoryVM) {
    // Assigns the field directly, so purchaseHistoryVM must stay visible to this package or this
    // assignment stops compiling.
    instance.purchaseHistoryVM = purchaseHistoryVM;
  }
}
