/*
 * Dagger factory that supplies WifiVM. It takes an Application, a DataManager and a
 * SchedulerProvider from its providers and passes them to WifiModule.provideWifiVm. Each get()
 * resolves the providers again and calls the module again. Since provideWifiVm constructs a new
 * object, each get() yields a fresh view model.
 */
package com.android.netgeargenie.wifi;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WifiModule_ProvideWifiViewModelFactory implements Factory<WifiVM> {
  private final WifiModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public WifiModule_ProvideWifiViewModelFactory(WifiModule module,
      Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public WifiVM get() {
    // Providers are resolved only at this point, not in the constructor.
    return provideWifiViewModel(module, applicationProvider.get(), dataManagerProvider.get(), schedulerProvider.get());
  }

  public static WifiVM provideWifiViewModel(WifiModule instance, Application application,
      DataManager dataManager, SchedulerProvider schedulerProvider) {
    // checkNotNull turns a null module result into a NullPointerException carrying this message,
    // instead of passing null on to injection sites.
    return Preconditions.checkNotNull(instance.provideWifiVm(application, dataManager, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creator that mirrors the constructor; it only stores the providers and resolves nothing
   * until get() is called.
   */
  public static WifiModule_ProvideWifiViewModelFactory create(WifiModule module,
      Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new WifiModule_ProvideWifiViewModelFactory(module, applicationProvider, dataManagerProvider, schedulerProvider);
  }
}
