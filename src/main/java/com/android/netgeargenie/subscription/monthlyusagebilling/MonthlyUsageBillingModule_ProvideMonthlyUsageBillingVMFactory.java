/*
 * Creates a MonthlyUsageBillingVM through MonthlyUsageBillingModule.provideMonthlyUsageBillingVM,
 * supplying an Application, a DataManager and a SchedulerProvider. The constructor only keeps the
 * module and the three providers. get() resolves all three at call time and passes them in that
 * order to the static provideMonthlyUsageBillingVM helper, which checks the result for null before
 * returning it.
 */
package com.android.netgeargenie.subscription.monthlyusagebilling;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MonthlyUsageBillingModule_ProvideMonthlyUsageBillingVMFactory implements Factory<MonthlyUsageBillingVM> {
  private final MonthlyUsageBillingModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DataManager> dataManagerProvider;

  /**
   * This holds a Provider of SchedulerProvider; its get() yields the SchedulerProvider object that
   * is passed to the module.
   */
  private final Provider<SchedulerProvider> schedulerProviderProvider;

  public MonthlyUsageBillingModule_ProvideMonthlyUsageBillingVMFactory(
      MonthlyUsageBillingModule module, Provider<Application> applicationProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  @Override
  public MonthlyUsageBillingVM get() {
    // Each call builds its arguments anew from the providers, so whether two get() calls share a
    // DataManager depends on that provider's binding, not on this factory.
    return provideMonthlyUsageBillingVM(module, applicationProvider.get(), dataManagerProvider.get(), schedulerProviderProvider.get());
  }

  public static MonthlyUsageBillingModule_ProvideMonthlyUsageBillingVMFactory create(
      MonthlyUsageBillingModule module, Provider<Application> applicationProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    return new MonthlyUsageBillingModule_ProvideMonthlyUsageBillingVMFactory(module, applicationProvider, dataManagerProvider, schedulerProviderProvider);
  }

  public static MonthlyUsageBillingVM provideMonthlyUsageBillingVM(MonthlyUsageBillingModule instance,
      Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
    // If the module method returns null, this throws a NullPointerException with the given message
    // instead of returning null.
    return Preconditions.checkNotNull(instance.provideMonthlyUsageBillingVM(application, dataManager, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
