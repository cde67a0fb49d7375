/*
 * Produces a ViewModelProvider.Factory from a MonthlyUsageBillingVM by calling
 * MonthlyUsageBillingModule.monthlyUsageBillingVMProvider. Each get() asks the stored provider for
 * a view model and passes it, with the module, to the static helper. That helper also serves
 * callers that already hold a view model.
 */
package com.android.netgeargenie.subscription.monthlyusagebilling;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MonthlyUsageBillingModule_MonthlyUsageBillingVMProviderFactory implements Factory<ViewModelProvider.Factory> {
  private final MonthlyUsageBillingModule module;

  /**
   * Supplies the MonthlyUsageBillingVM argument. It is read on every get() and never at
   * construction.
   */
  private final Provider<MonthlyUsageBillingVM> monthlyUsageBillingVMProviderSource;

  public MonthlyUsageBillingModule_MonthlyUsageBillingVMProviderFactory(
      MonthlyUsageBillingModule module,
      Provider<MonthlyUsageBillingVM> monthlyUsageBillingVMProviderSource) {
    this.module = module;
    this.monthlyUsageBillingVMProviderSource = monthlyUsageBillingVMProviderSource;
  }

  @Override
  public ViewModelProvider.Factory get() {
    return monthlyUsageBillingVMProvider(module, monthlyUsageBillingVMProviderSource.get());
  }

  public static MonthlyUsageBillingModule_MonthlyUsageBillingVMProviderFactory create(
      MonthlyUsageBillingModule module,
      Provider<MonthlyUsageBillingVM> monthlyUsageBillingVMProviderSource) {
    return new MonthlyUsageBillingModule_MonthlyUsageBillingVMProviderFactory(module, monthlyUsageBillingVMProviderSource);
  }

  public static ViewModelProvider.Factory monthlyUsageBillingVMProvider(
      MonthlyUsageBillingModule instance, MonthlyUsageBillingVM monthlyUsageBillingVM) {
    // If the module method returns null, the result is turned into a NullPointerException with
    // this message, so no null factory is handed out.
    return Preconditions.checkNotNull(instance.monthlyUsageBillingVMProvider(monthlyUsageBillingVM), "Cannot return null from a non-@Nullable @Provides method");
  }
}
