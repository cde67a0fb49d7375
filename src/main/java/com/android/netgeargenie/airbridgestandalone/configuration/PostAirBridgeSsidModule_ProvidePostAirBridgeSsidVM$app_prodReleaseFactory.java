/*
 * Builds a PostAirBridgeSsidVM by giving an Application, a DataManager and a SchedulerProvider to
 * PostAirBridgeSsidModule's provide method. get() fetches the three dependencies from their
 * providers when it runs, in that order, and hands them with the module to the static helper. The
 * helper refuses a null result. The module object is set once in the constructor and reused for
 * every request.
 */
package com.android.netgeargenie.airbridgestandalone.configuration;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PostAirBridgeSsidModule_ProvidePostAirBridgeSsidVM$app_prodReleaseFactory implements Factory<PostAirBridgeSsidVM> {
  private final PostAirBridgeSsidModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  public PostAirBridgeSsidModule_ProvidePostAirBridgeSsidVM$app_prodReleaseFactory(
      PostAirBridgeSsidModule module, Provider<Application> applicationProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  /**
   * Nothing is cached: each call asks all three providers again and invokes the module again. Two
   * calls can therefore return different view models if the module creates one each time.
   */
  @Override
  public PostAirBridgeSsidVM get() {
    return providePostAirBridgeSsidVM$app_prodRelease(module, applicationProvider.get(), dataManagerProvider.get(), schedulerProviderProvider.get());
  }

  public static PostAirBridgeSsidModule_ProvidePostAirBridgeSsidVM$app_prodReleaseFactory create(
      PostAirBridgeSsidModule module, Provider<Application> applicationProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    return new PostAirBridgeSsidModule_ProvidePostAirBridgeSsidVM$app_prodReleaseFactory(module, applicationProvider, dataManagerProvider, schedulerProviderProvider);
  }

  /**
   * Static so the module method can be called with explicit arguments and no factory object. A
   * null from the module becomes a NullPointerException carrying the message below, rather than a
   * null view model reaching the caller.
   */
  public static PostAirBridgeSsidVM providePostAirBridgeSsidVM$app_prodRelease(
      PostAirBridgeSsidModule instance, Application application, DataManager dataManager,
      SchedulerProvider schedulerProvider) {
    return Preconditions.checkNotNull(instance.providePostAirBridgeSsidVM$app_prodRelease(application, dataManager, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
