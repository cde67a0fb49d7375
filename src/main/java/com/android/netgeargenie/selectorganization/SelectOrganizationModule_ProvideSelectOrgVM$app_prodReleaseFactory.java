/*
 * Supplies a SelectOrganizationVM by calling SelectOrganizationModule's
 * provideSelectOrgVM$app_prodRelease. Each get() fetches an Application, a DataManager and a
 * SchedulerProvider from their providers and passes them with the module to the static method,
 * which calls the module and rejects a null result. The static form lets callers that already hold
 * the three values build the view model without any providers.
 */
package com.android.netgeargenie.selectorganization;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SelectOrganizationModule_ProvideSelectOrgVM$app_prodReleaseFactory implements Factory<SelectOrganizationVM> {
  private final SelectOrganizationModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public SelectOrganizationModule_ProvideSelectOrgVM$app_prodReleaseFactory(
      SelectOrganizationModule module, Provider<Application> applicationProvider,
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public SelectOrganizationVM get() {
    // Nothing is cached here, so every get() fetches fresh arguments and calls the module method
    // again.
    return provideSelectOrgVM$app_prodRelease(module, applicationProvider.get(), dataManagerProvider.get(), schedulerProvider.get());
  }

  public static SelectOrganizationModule_ProvideSelectOrgVM$app_prodReleaseFactory create(
      SelectOrganizationModule module, Provider<Application> applicationProvider,
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider) {
    return new SelectOrganizationModule_ProvideSelectOrgVM$app_prodReleaseFactory(module, applicationProvider, dataManagerProvider, schedulerProvider);
  }

  public static SelectOrganizationVM provideSelectOrgVM$app_prodRelease(
      SelectOrganizationModule instance, Application context, DataManager dataManager,
      SchedulerProvider schedulerProvider) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message.
    // Callers of get() therefore never receive null.
    return Preconditions.checkNotNull(instance.provideSelectOrgVM$app_prodRelease(context, dataManager, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
