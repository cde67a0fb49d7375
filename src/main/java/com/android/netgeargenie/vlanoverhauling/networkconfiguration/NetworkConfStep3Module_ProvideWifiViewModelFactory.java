/*
 * Dagger factory that produces a NetworkConfStep3VM by resolving the Application, DataManager and
 * SchedulerProvider providers and passing the results to
 * NetworkConfStep3Module.provideWifiViewModel. get() repeats this on every call, and the static
 * helper rejects a null result.
 */
package com.android.netgeargenie.vlanoverhauling.networkconfiguration;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkConfStep3Module_ProvideWifiViewModelFactory implements Factory<NetworkConfStep3VM> {
  /**
   * The module instance whose provideWifiViewModel builds the view model; both get() and the
   * static helper pass it along.
   */
  private final NetworkConfStep3Module module;

  private final Provider<Application> applicationProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  public NetworkConfStep3Module_ProvideWifiViewModelFactory(NetworkConfStep3Module module,
      Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  @Override
  public NetworkConfStep3VM get() {
    // The three providers are queried in argument order on each call, and nothing is cached here.
    return provideWifiViewModel(module, applicationProvider.get(), dataManagerProvider.get(), schedulerProviderProvider.get());
  }

  public static NetworkConfStep3Module_ProvideWifiViewModelFactory create(NetworkConfStep3Module module,
      Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    return new NetworkConfStep3Module_ProvideWifiViewModelFactory(module, applicationProvider, dataManagerProvider, schedulerProviderProvider);
  }

  public static NetworkConfStep3VM provideWifiViewModel(NetworkConfStep3Module instance,
      Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
    // Preconditions.checkNotNull throws NullPointerException with this message if the module
    // returns null, because the @Provides method is not marked @Nullable.
    return Preconditions.checkNotNull(instance.provideWifiViewModel(application, dataManager, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
