/*
 * Dagger factory that builds a NetworkSetupVM through NetworkSetupModule. get pulls the
 * Application, DataManager and SchedulerProvider from their providers, in that order, and hands
 * them to the module's provide method, whose result is null-checked. The static helper lets the
 * same construction run with values already in hand.
 */
package com.android.netgeargenie.vlanoverhauling.networkconfiguration.networkconfigsetupcomplete;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkSetupModule_ProvideNetworkSetupVM$app_prodReleaseFactory implements Factory<NetworkSetupVM> {
  private final NetworkSetupModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  /**
   * Stores the module and providers only; nothing is resolved until get.
   */
  public NetworkSetupModule_ProvideNetworkSetupVM$app_prodReleaseFactory(NetworkSetupModule module,
      Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  public static NetworkSetupVM provideNetworkSetupVM$app_prodRelease(NetworkSetupModule module,
      Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
    // Preconditions.checkNotNull turns a null module result into an immediate failure with this
    // message, so get never returns null.
    return Preconditions.checkNotNull(module.provideNetworkSetupVM$app_prodRelease(application, dataManager, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public NetworkSetupVM get() {
    // Each call resolves all three providers anew; whether that yields new instances depends on
    // their scopes.
    return provideNetworkSetupVM$app_prodRelease(module, applicationProvider.get(), dataManagerProvider.get(), schedulerProviderProvider.get());
  }

  public static NetworkSetupModule_ProvideNetworkSetupVM$app_prodReleaseFactory create(
      NetworkSetupModule module, Provider<Application> applicationProvider,
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProviderProvider) {
    return new NetworkSetupModule_ProvideNetworkSetupVM$app_prodReleaseFactory(module, applicationProvider, dataManagerProvider, schedulerProviderProvider);
  }
}
