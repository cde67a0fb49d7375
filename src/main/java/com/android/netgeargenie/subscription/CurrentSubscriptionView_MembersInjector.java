/*
 * Fills the injectable fields of a CurrentSubscriptionView. It first sets the two fields inherited
 * from the base activity, through BaseActivity_MembersInjector, and then the view's own
 * dataManager, subscriptionVM and cancelSubscriptionVM. The constructor and create only store the
 * four providers, and nothing is fetched until injectMembers runs. Each static inject method sets
 * one field, so a caller can set a single field without the other providers.
 */
package com.android.netgeargenie.subscription;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CurrentSubscriptionView_MembersInjector implements MembersInjector<CurrentSubscriptionView> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  private final Provider<SubscriptionVM> subscriptionVMProvider;

  private final Provider<CancelSubscriptionVM> cancelSubscriptionVMProvider;

  public CurrentSubscriptionView_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<SubscriptionVM> subscriptionVMProvider,
      Provider<CancelSubscriptionVM> cancelSubscriptionVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
    this.subscriptionVMProvider = subscriptionVMProvider;
    this.cancelSubscriptionVMProvider = cancelSubscriptionVMProvider;
  }

  public static MembersInjector<CurrentSubscriptionView> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<SubscriptionVM> subscriptionVMProvider,
      Provider<CancelSubscriptionVM> cancelSubscriptionVMProvider) {
    return new CurrentSubscriptionView_MembersInjector(dataManagerProvider, supportAccessVMProvider, subscriptionVMProvider, cancelSubscriptionVMProvider);
  }

  @Override
  public void injectMembers(CurrentSubscriptionView instance) {
    // Base-class fields are set before the subclass's own, the same order a superclass-first
    // injection would follow.
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
    // The data manager provider is read twice, once for the inherited field and once for this
    // class's own dataManager. Both fields hold the same object only if that provider returns a
    // shared instance.
    injectDataManager(instance, dataManagerProvider.get());
    injectSubscriptionVM(instance, subscriptionVMProvider.get());
    injectCancelSubscriptionVM(instance, cancelSubscriptionVMProvider.get());
  }

  /**
   * Assigns straight to the field with no null check, so the field must be reachable from this
   * package.
   */
  public static void injectDataManager(CurrentSubscriptionView instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectSubscriptionVM(CurrentSubscriptionView instance,
      SubscriptionVM subscriptionVM) {
    instance.subscriptionVM = subscriptionVM;
  }

  public static void injectCancelSubscriptionVM(CurrentSubscriptionView instance,
      CancelSubscriptionVM cancelSubscriptionVM) {
    instance.cancelSubscriptionVM = cancelSubscriptionVM;
  }
}
