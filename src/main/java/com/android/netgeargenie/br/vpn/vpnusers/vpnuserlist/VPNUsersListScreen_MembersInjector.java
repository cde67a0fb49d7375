/*
 * Fills the injected fields of a VPNUsersListScreen. It first sets the two base-activity fields
 * through the base activity injector, then the screen's own list view model, data manager and
 * subscription view model. Each field takes its value straight from its provider at injection
 * time, and the static inject methods let a caller set one field directly.
 */
package com.android.netgeargenie.br.vpn.vpnusers.vpnuserlist;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.subscription.vpnsubscription.VPNSubscriptionVM;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VPNUsersListScreen_MembersInjector implements MembersInjector<VPNUsersListScreen> {
  /**
   * Each provider is kept and asked again on every injectMembers call, so two injected screens get
   * different or shared instances depending on the provider's scope.
   */
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  private final Provider<VPNUsersListVM> vpnUsersListVMProvider;

  private final Provider<VPNSubscriptionVM> vpnSubscriptionVMProvider;

  public VPNUsersListScreen_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<VPNUsersListVM> vpnUsersListVMProvider,
      Provider<VPNSubscriptionVM> vpnSubscriptionVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
    this.vpnUsersListVMProvider = vpnUsersListVMProvider;
    this.vpnSubscriptionVMProvider = vpnSubscriptionVMProvider;
  }

  public static MembersInjector<VPNUsersListScreen> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<VPNUsersListVM> vpnUsersListVMProvider,
      Provider<VPNSubscriptionVM> vpnSubscriptionVMProvider) {
    return new VPNUsersListScreen_MembersInjector(dataManagerProvider, supportAccessVMProvider, vpnUsersListVMProvider, vpnSubscriptionVMProvider);
  }

  @Override
  public void injectMembers(VPNUsersListScreen instance) {
    // The data manager provider is asked twice, once for the base activity field and once for the
    // screen's dataManager4 field. Both fields hold the same instance only if that provider
    // returns the same one each time.
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
    injectVpnUsersListVM(instance, vpnUsersListVMProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
    injectVpnSubscriptionVM(instance, vpnSubscriptionVMProvider.get());
  }

  public static void injectDataManager(VPNUsersListScreen instance, DataManager dataManager) {
    // Writes the field directly, so it must be visible from this package.
    instance.dataManager4 = dataManager;
  }

  public static void injectVpnSubscriptionVM(VPNUsersListScreen instance,
      VPNSubscriptionVM subscriptionViewModel) {
    instance.subscriptionViewModel = subscriptionViewModel;
  }

  public static void injectVpnUsersListVM(VPNUsersListScreen instance,
      VPNUsersListVM userListViewModel) {
    instance.userListViewModel = userListViewModel;
  }
}
