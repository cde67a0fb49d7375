/*
 * Declares a Dagger subcomponent injecting MonthlyUsageBillingHelp. Unlike the MonthlyUsageBilling
 * subcomponent, it lists only SupportAccessModule, so billing-module bindings are not available
 * here.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.subscription.monthlyusagebilling.MonthlyUsageBillingHelp;
import com.android.netgeargenie.supportaccess.SupportAccessModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
  subcomponents = ActivityBuilder_BindMonthlyUsageBillingHelp.MonthlyUsageBillingHelpSubcomponent.class
)
public abstract class ActivityBuilder_BindMonthlyUsageBillingHelp {
  private ActivityBuilder_BindMonthlyUsageBillingHelp() {}

  /**
   * Any new dependency of MonthlyUsageBillingHelp needs a module added here or a binding in an
   * ancestor component.
   */
  @Subcomponent(
    modules = {
      SupportAccessModule.class
    }
  )
  public interface MonthlyUsageBillingHelpSubcomponent extends AndroidInjector<MonthlyUsageBillingHelp> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MonthlyUsageBillingHelp> {}
  }
}
