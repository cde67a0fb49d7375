/*
 * Declares the Dagger subcomponent that performs member injection for MonthlyUsageBilling. It
 * pulls in SupportAccessModule and MonthlyUsageBillingModule, so the billing-specific bindings
 * exist only inside this child graph and not in the parent.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.subscription.monthlyusagebilling.MonthlyUsageBilling;
import com.android.netgeargenie.subscription.monthlyusagebilling.MonthlyUsageBillingModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
  subcomponents = ActivityBuilder_BindMonthlyUsageBilling.MonthlyUsageBillingSubcomponent.class
)
public abstract class ActivityBuilder_BindMonthlyUsageBilling {
  private ActivityBuilder_BindMonthlyUsageBilling() {}

  /**
   * Removing MonthlyUsageBillingModule here would leave any MonthlyUsageBilling field typed by its
   * bindings unresolved, and the build would fail.
   */
  @Subcomponent(
    modules = {
      SupportAccessModule.class,
      MonthlyUsageBillingModule.class
    }
  )
  public interface MonthlyUsageBillingSubcomponent extends AndroidInjector<MonthlyUsageBilling> {
    // The instance handed to create is bound into this graph for the modules above.
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MonthlyUsageBilling> {}
  }
}
