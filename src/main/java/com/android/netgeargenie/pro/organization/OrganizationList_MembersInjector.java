/*
 * Fills the three injected fields of an OrganizationList from Dagger providers. injectMembers
 * takes one value from each provider and passes it to a static setter that writes the field
 * directly, so those fields must be visible within the package. Each injection asks every provider
 * again, so whether instances share objects depends on each provider's scope.
 */
package com.android.netgeargenie.pro.organization;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.subscription.monthlyusagebilling.MonthlyUsageBillingVM;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrganizationList_MembersInjector implements MembersInjector<OrganizationList> {
  private final Provider<OrganizationViewModel> viewModelProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<MonthlyUsageBillingVM> billingViewModelProvider;

  public OrganizationList_MembersInjector(Provider<OrganizationViewModel> viewModelProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<MonthlyUsageBillingVM> billingViewModelProvider) {
    this.viewModelProvider = viewModelProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.billingViewModelProvider = billingViewModelProvider;
  }

  /**
   * Only wraps the providers; nothing is fetched from them until injectMembers runs.
   */
  public static MembersInjector<OrganizationList> create(
      Provider<OrganizationViewModel> viewModelProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<MonthlyUsageBillingVM> billingViewModelProvider) {
    return new OrganizationList_MembersInjector(viewModelProvider, dataManagerProvider, billingViewModelProvider);
  }

  @Override
  public void injectMembers(OrganizationList instance) {
    // Fields are set in the order view model, data manager, billing view model; if a provider
    // throws, the fields after it stay unset.
    injectMOrganizationViewModel(instance, viewModelProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
    injectMonthlyUsageBillingVM(instance, billingViewModelProvider.get());
  }

  public static void injectDataManager(OrganizationList instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  /**
   * Takes Object and casts, so a value that is not an OrganizationViewModel fails with
   * ClassCastException when injected.
   */
  public static void injectMOrganizationViewModel(OrganizationList instance,
      Object mOrganizationViewModel) {
    instance.viewModel = (OrganizationViewModel) mOrganizationViewModel;
  }

  public static void injectMonthlyUsageBillingVM(OrganizationList instance,
      MonthlyUsageBillingVM monthlyUsageBillingVM) {
    instance.monthlyUsageBillingVM = monthlyUsageBillingVM;
  }
}
