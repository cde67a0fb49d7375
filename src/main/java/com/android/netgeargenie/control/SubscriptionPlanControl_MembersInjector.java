/*
 * Dagger members injector that fills the package-visible dataManager field of
 * SubscriptionPlanControl, asking the provider for a value on each injectMembers call.
 */
package com.android.netgeargenie.control;

import com.android.netgeargenie.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubscriptionPlanControl_MembersInjector
    implements MembersInjector<SubscriptionPlanControl> {
  private final Provider<DataManager> dataManagerProvider;

  public SubscriptionPlanControl_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<SubscriptionPlanControl> create(
      Provider<DataManager> dataManagerProvider) {
    return new SubscriptionPlanControl_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(SubscriptionPlanControl instance) {
    injectDataManager(instance, dataManagerProvider.get());
  }

  /**
   * Assigns the field directly, which needs it visible within the package.
   */
  public static void injectDataManager(SubscriptionPlanControl instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
