/*
 * Builds ManageNotificationVM instances through ManageNotificationModule from an Application, a
 * DataManager and a SchedulerProvider. Each get() asks all three providers for a value, then the
 * module, so any reuse of one view model must come from the module or from how the caller scopes
 * this factory. The static method accepts ready objects when no Provider is at hand and refuses a
 * null view model.
 */
package com.android.netgeargenie.notifications.notificationfiltering;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManageNotificationModule_ProvideManageNotificationVM$app_prodReleaseFactory implements Factory<ManageNotificationVM> {
  private final ManageNotificationModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public ManageNotificationModule_ProvideManageNotificationVM$app_prodReleaseFactory(
      ManageNotificationModule module, Provider<Application> applicationProvider,
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public ManageNotificationVM get() {
    // Arguments are evaluated left to right, so if applicationProvider throws, the data manager
    // and scheduler are never fetched.
    return provideManageNotificationVM$app_prodRelease(module, applicationProvider.get(), dataManagerProvider.get(), schedulerProvider.get());
  }

  public static ManageNotificationVM provideManageNotificationVM$app_prodRelease(
      ManageNotificationModule instance, Application application, DataManager dataManager,
      SchedulerProvider schedulerProvider) {
    // A null from the module becomes a NullPointerException carrying this message instead of a
    // null view model.
    return Preconditions.checkNotNull(
        instance.provideManageNotificationVM$app_prodRelease(application, dataManager, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ManageNotificationModule_ProvideManageNotificationVM$app_prodReleaseFactory create(
      ManageNotificationModule module, Provider<Application> applicationProvider,
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider) {
    return new ManageNotificationModule_ProvideManageNotificationVM$app_prodReleaseFactory(module, applicationProvider, dataManagerProvider, schedulerProvider);
  }
}
