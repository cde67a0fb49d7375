/*
 * Builds a PostDeviceNameVM from the Application, the DataManager and the SchedulerProvider. The
 * constructor, or create(), stores the module and one provider per dependency. On each get() the
 * factory draws one value from each provider, in that order, and passes them with the module to
 * the static method, which calls the module and fails fast on null. Nothing is cached here, so
 * whether repeated get() calls share a PostDeviceNameVM depends on the module and the providers.
 */
package com.android.netgeargenie.airbridgestandalone.configuration;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PostDeviceNameModule_ProvideDeviceNameVM$app_prodReleaseFactory implements Factory<PostDeviceNameVM> {
  private final PostDeviceNameModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  public PostDeviceNameModule_ProvideDeviceNameVM$app_prodReleaseFactory(
      PostDeviceNameModule module, Provider<Application> applicationProvider,
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProviderProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  public static PostDeviceNameVM provideDeviceNameVM$app_prodRelease(
      PostDeviceNameModule instance, Application application, DataManager dataManager,
      SchedulerProvider schedulerProvider) {
    // A null from the module surfaces here as a NullPointerException with this message rather than
    // as a null PostDeviceNameVM.
    return Preconditions.checkNotNull(instance.provideDeviceNameVM$app_prodRelease(application, dataManager, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PostDeviceNameVM get() {
    return provideDeviceNameVM$app_prodRelease(module, applicationProvider.get(), dataManagerProvider.get(), schedulerProviderProvider.get());
  }

  /**
   * Gives the same result as the public constructor; callers may use either.
   */
  public static PostDeviceNameModule_ProvideDeviceNameVM$app_prodReleaseFactory create(
      PostDeviceNameModule module, Provider<Application> applicationProvider,
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProviderProvider) {
    return new PostDeviceNameModule_ProvideDeviceNameVM$app_prodReleaseFactory(module, applicationProvider, dataManagerProvider, schedulerProviderProvider);
  }
}
