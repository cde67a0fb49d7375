/*
 * Dagger Factory that produces the OrganizationViewModel binding of OrganizationListModule. It
 * holds the module and one provider each for the Application, DataManager and SchedulerProvider.
 * Each get() asks all three providers for a value and passes them to the module's
 * provideOrganizationListVM, so no view model instance is kept between calls.
 */
package com.android.netgeargenie.pro.organization;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OrganizationListModule_ProvideOrganizationListVMFactory implements Factory<OrganizationViewModel> {
  private final OrganizationListModule module;

  private final Provider<Application> application;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public OrganizationListModule_ProvideOrganizationListVMFactory(OrganizationListModule module,
      Provider<Application> application, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.application = application;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * The providers are queried in the order of the constructor arguments of OrganizationViewModel:
   * Application, DataManager, then SchedulerProvider.
   */
  @Override
  public OrganizationViewModel get() {
    return provideOrganizationListVM(module, application.get(), dataManagerProvider.get(), schedulerProvider.get());
  }

  public static OrganizationListModule_ProvideOrganizationListVMFactory create(
      OrganizationListModule module, Provider<Application> application,
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider) {
    return new OrganizationListModule_ProvideOrganizationListVMFactory(module, application, dataManagerProvider, schedulerProvider);
  }

  /**
   * Static entry point that can be called without a Factory instance. A null from the module
   * raises a NullPointerException carrying the message below.
   */
  public static OrganizationViewModel provideOrganizationListVM(OrganizationListModule instance,
      Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
    return Preconditions.checkNotNull(instance.provideOrganizationListVM(application, dataManager, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
