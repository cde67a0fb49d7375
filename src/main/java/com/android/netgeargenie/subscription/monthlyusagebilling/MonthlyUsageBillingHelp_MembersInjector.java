/*
 * Injects only the base-activity members of a MonthlyUsageBillingHelp. injectMembers passes a
 * DataManager and a SupportAccessVM, each taken from its stored provider, to
 * BaseActivity_MembersInjector. There are no static per-field helpers here, because no fields of
 * MonthlyUsageBillingHelp itself are set.
 */
package com.android.netgeargenie.subscription.monthlyusagebilling;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MonthlyUsageBillingHelp_MembersInjector implements MembersInjector<MonthlyUsageBillingHelp> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  public MonthlyUsageBillingHelp_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
  }

  public static MembersInjector<MonthlyUsageBillingHelp> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider) {
    return new MonthlyUsageBillingHelp_MembersInjector(dataManagerProvider, supportAccessVMProvider);
  }

  @Override
  public void injectMembers(MonthlyUsageBillingHelp instance) {
    // The DataManager is injected before the SupportAccessVM, and each provider is queried exactly
    // once per injectMembers call.
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
  }
}
