/*
 * Fills the injectable fields of a SubscriptionDetailsView from five providers held since
 * construction. injectMembers sets the data manager and support-access view model that the view
 * inherits from the base activity, through BaseActivity_MembersInjector. It then sets the view's
 * own dataManager, subscriptionVM, cancelSubscriptionVM and vpnSubscriptionVM. Each static inject
 * method performs one assignment, so these fields can be set one at a time without going through
 * the providers.
 */
package com.android.netgeargenie.subscription;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.subscription.vpnsubscription.VPNSubscriptionVM;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubscriptionDetailsView_MembersInjector implements MembersInjector<SubscriptionDetailsView> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  private final Provider<SubscriptionVM> subscriptionVMProvider;

  private final Provider<CancelSubscriptionVM> cancelSubscriptionVMProvider;

  private final Provider<VPNSubscriptionVM> vpnSubscriptionVMProvider;

  public SubscriptionDetailsView_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<SubscriptionVM> subscriptionVMProvider,
      Provider<CancelSubscriptionVM> cancelSubscriptionVMProvider,
      Provider<VPNSubscriptionVM> vpnSubscriptionVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
    this.subscriptionVMProvider = subscriptionVMProvider;
    this.cancelSubscriptionVMProvider = cancelSubscriptionVMProvider;
    this.vpnSubscriptionVMProvider = vpnSubscriptionVMProvider;
  }

  public static MembersInjector<SubscriptionDetailsView> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<SubscriptionVM> subscriptionVMProvider,
      Provider<CancelSubscriptionVM> cancelSubscriptionVMProvider,
      Provider<VPNSubscriptionVM> vpnSubscriptionVMProvider) {
    return new SubscriptionDetailsView_MembersInjector(dataManagerProvider, supportAccessVMProvider, subscriptionVMProvider, cancelSubscriptionVMProvider, vpnSubscriptionVMProvider);
  }

  @Override
  public void injectMembers(SubscriptionDetailsView instance) {
    // Base fields go first, and both inherited assignments finish before any field declared on the
    // view itself is touched.
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
    // This is a second dataManagerProvider.get call. A provider that creates a new object on each
    // call would leave the inherited field and this one holding different DataManager objects.
    injectDataManager(instance, dataManagerProvider.get());
    injectSubscriptionVM(instance, subscriptionVMProvider.get());
    injectCancelSubscriptionVM(instance, cancelSubscriptionVMProvider.get());
    // Each inject call stands alone. Dropping a line here leaves that field unset on the view
    // instead of failing.
    injectVpnSubscriptionVM(instance, vpnSubscriptionVMProvider.get());
  }

  public static void injectDataManager(SubscriptionDetailsView instance,
      DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectSubscriptionVM(SubscriptionDetailsView instance,
      SubscriptionVM subscriptionVM) {
    instance.subscriptionVM = subscriptionVM;
  }

  public static void injectCancelSubscriptionVM(SubscriptionDetailsView instance,
      CancelSubscriptionVM cancelSubscriptionVM) {
    instance.cancelSubscriptionVM = cancelSubscriptionVM;
  }

  /**
   * Writes the field directly with no null check.
   */
  public static void injectVpnSubscriptionVM(SubscriptionDetailsView instance,
      VPNSubscriptionVM vpnSubscriptionVM) {
    instance.vpnSubscriptionVM = vpnSubscriptionVM;
  }
}
