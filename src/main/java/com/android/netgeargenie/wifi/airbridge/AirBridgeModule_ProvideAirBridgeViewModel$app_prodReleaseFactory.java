/*
 * Creates the AirBridgeVM by calling AirBridgeModule with an Application, a DataManager and a
 * SchedulerProvider. get() fetches all three from the providers given at construction, on every
 * call. The static method takes the three objects directly, for callers that already hold them. If
 * the module returns a null view model, Preconditions.checkNotNull throws a NullPointerException
 * with the message shown, so a misconfigured module fails at injection time and not at first use.
 */
package com.android.netgeargenie.wifi.airbridge;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AirBridgeModule_ProvideAirBridgeViewModel$app_prodReleaseFactory implements Factory<AirBridgeVM> {
  private final AirBridgeModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  public AirBridgeModule_ProvideAirBridgeViewModel$app_prodReleaseFactory(AirBridgeModule module,
      Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  public static AirBridgeModule_ProvideAirBridgeViewModel$app_prodReleaseFactory create(AirBridgeModule module,
      Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    return new AirBridgeModule_ProvideAirBridgeViewModel$app_prodReleaseFactory(module, applicationProvider, dataManagerProvider, schedulerProviderProvider);
  }

  public static AirBridgeVM provideAirBridgeViewModel$app_prodRelease(AirBridgeModule module,
      Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
    // This is the same null check as in get(), applied to dependencies the caller supplies.
    return Preconditions.checkNotNull(module.provideAirBridgeViewModel$app_prodRelease(application, dataManager,
        schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AirBridgeVM get() {
    // The arguments are fetched in the order application, data manager, scheduler provider, which
    // matches the parameter order of the module method.
    AirBridgeVM result = module.provideAirBridgeViewModel$app_prodRelease(applicationProvider.get(), dataManagerProvider.get(), schedulerProviderProvider.get());
    return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }
}
