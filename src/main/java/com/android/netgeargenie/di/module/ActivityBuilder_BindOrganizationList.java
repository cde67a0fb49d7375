/*
 * Adds a subcomponent for injecting OrganizationList to the component that installs this module.
 * The class holds no bindings, only that link.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.pro.organization.OrganizationList;
import com.android.netgeargenie.pro.organization.OrganizationListModule;
import com.android.netgeargenie.subscription.monthlyusagebilling.MonthlyUsageBillingModule;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(subcomponents = ActivityBuilder_BindOrganizationList.OrganizationListSubcomponent.class)
public abstract class ActivityBuilder_BindOrganizationList {
  private ActivityBuilder_BindOrganizationList() {}

  /**
   * OrganizationList draws on both the organization list module and the monthly usage billing
   * module, so both sets of bindings are available to it here.
   */
  @Subcomponent(modules = {OrganizationListModule.class, MonthlyUsageBillingModule.class})
  public interface OrganizationListSubcomponent extends AndroidInjector<OrganizationList> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<OrganizationList> {}
  }
}
