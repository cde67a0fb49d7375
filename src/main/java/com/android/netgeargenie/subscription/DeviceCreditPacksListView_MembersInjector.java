/*
 * Fills the injectable fields of a DeviceCreditPacksListView from five providers. injectMembers
 * first sets the two fields the view inherits from the base activity, through
 * BaseActivity_MembersInjector. It then sets the view's own dataManager, subscriptionVM,
 * cancelSubscriptionVM and vpnSubscriptionVM. Provider values are fetched only inside
 * injectMembers and never at construction, so the view gets whatever the providers hold at
 * injection time. Compared with the current-subscription injector, this one adds the VPN
 * subscription view model.
 */
package com.android.netgeargenie.subscription;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.subscription.vpnsubscription.VPNSubscriptionVM;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceCreditPacksListView_MembersInjector implements MembersInjector<DeviceCreditPacksListView> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  private final Provider<SubscriptionVM> subscriptionVMProvider;

  private final Provider<CancelSubscriptionVM> cancelSubscriptionVMProvider;

  private final Provider<VPNSubscriptionVM> vpnSubscriptionVMProvider;

  public DeviceCreditPacksListView_MembersInjector(Provider<DataManager> dataManagerProvider,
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

  public static MembersInjector<DeviceCreditPacksListView> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<SubscriptionVM> subscriptionVMProvider,
      Provider<CancelSubscriptionVM> cancelSubscriptionVMProvider,
      Provider<VPNSubscriptionVM> vpnSubscriptionVMProvider) {
    return new DeviceCreditPacksListView_MembersInjector(dataManagerProvider, supportAccessVMProvider, subscriptionVMProvider, cancelSubscriptionVMProvider, vpnSubscriptionVMProvider);
  }

  @Override
  public void injectMembers(DeviceCreditPacksListView instance) {
    // Inherited fields are set first, so every base field is already in place before the class's
    // own fields are assigned.
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
    // dataManagerProvider is called a second time here. Whether this field and the inherited one
    // share an object depends on how that provider is scoped.
    injectDataManager(instance, dataManagerProvider.get());
    injectSubscriptionVM(instance, subscriptionVMProvider.get());
    injectCancelSubscriptionVM(instance, cancelSubscriptionVMProvider.get());
    // The VPN view model is the last field set. If any earlier provider throws, this field stays
    // unassigned.
    injectVpnSubscriptionVM(instance, vpnSubscriptionVMProvider.get());
  }

  public static void injectDataManager(DeviceCreditPacksListView instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectSubscriptionVM(DeviceCreditPacksListView instance,
      SubscriptionVM subscriptionVM) {
    instance.subscriptionVM = subscriptionVM;
  }

  public static void injectCancelSubscriptionVM(DeviceCreditPacksListView instance,
      CancelSubscriptionVM cancelSubscriptionVM) {
    instance.cancelSubscriptionVM = cancelSubscriptionVM;
  }

  /**
   * A plain field assignment with no null check, so a null argument is stored as it is.
   */
  public static void injectVpnSubscriptionVM(DeviceCreditPacksListView instance,
      VPNSubscriptionVM vpnSubscriptionVM) {
    instance.vpnSubscriptionVM = vpnSubscriptionVM;
  }
}
