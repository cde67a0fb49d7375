/*
 * Builds NotificationsVM instances for Dagger. get() draws an Application, a DataManager and a
 * SchedulerProvider from three providers and hands them to
 * NotificationsModule.provideNotificationViewModel. The static create method only stores the
 * providers, while the static provideNotificationViewModel runs the module call directly with
 * ready values.
 */
package com.android.netgeargenie.notifications;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationsModule_ProvideNotificationViewModelFactory implements Factory<NotificationsVM> {
  private final NotificationsModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  public NotificationsModule_ProvideNotificationViewModelFactory(NotificationsModule module,
      Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  @Override
  public NotificationsVM get() {
    // All three dependencies are fetched on every get(), in the order of the constructor's
    // parameters, before the module method runs.
    return provideNotificationViewModel(module, applicationProvider.get(), dataManagerProvider.get(), schedulerProviderProvider.get());
  }

  public static NotificationsModule_ProvideNotificationViewModelFactory create(
      NotificationsModule module, Provider<Application> applicationProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    return new NotificationsModule_ProvideNotificationViewModelFactory(module, applicationProvider, dataManagerProvider, schedulerProviderProvider);
  }

  public static NotificationsVM provideNotificationViewModel(NotificationsModule instance,
      Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
    // The module's result must not be null. checkNotNull throws a NullPointerException with this
    // message if it is, and otherwise returns the view model unchanged.
    return Preconditions.checkNotNull(instance.provideNotificationViewModel(application, dataManager, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
