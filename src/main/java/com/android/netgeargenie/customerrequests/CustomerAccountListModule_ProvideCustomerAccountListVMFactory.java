/*
 * Builds a CustomerAccountListVM on demand. Each get() asks the three providers for an
 * Application, DataManager and SchedulerProvider and forwards them, in that order, to the module's
 * provideCustomerAccountListVM. Nothing is cached here, so two get() calls yield two view models
 * unless the module or the providers reuse objects.
 */
package com.android.netgeargenie.customerrequests;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CustomerAccountListModule_ProvideCustomerAccountListVMFactory implements Factory<CustomerAccountListVM> {
  private final CustomerAccountListModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public CustomerAccountListModule_ProvideCustomerAccountListVMFactory(
      CustomerAccountListModule module, Provider<Application> applicationProvider,
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public CustomerAccountListVM get() {
    // The providers are resolved when get() is called rather than in the constructor, so their
    // dependencies are only created when a view model is actually needed.
    return provideCustomerAccountListVM(module, applicationProvider.get(), dataManagerProvider.get(), schedulerProvider.get());
  }

  public static CustomerAccountListModule_ProvideCustomerAccountListVMFactory create(
      CustomerAccountListModule module, Provider<Application> applicationProvider,
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider) {
    return new CustomerAccountListModule_ProvideCustomerAccountListVMFactory(module, applicationProvider, dataManagerProvider, schedulerProvider);
  }

  public static CustomerAccountListVM provideCustomerAccountListVM(
      CustomerAccountListModule instance, Application application, DataManager dataManager,
      SchedulerProvider schedulerProvider) {
    // This is the same null guard as the view model provider factory uses: a null from the module
    // throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideCustomerAccountListVM(application, dataManager, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
