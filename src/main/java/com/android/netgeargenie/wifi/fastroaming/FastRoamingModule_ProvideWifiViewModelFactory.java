/*
 * Supplies FastRoamingVM instances. get() takes the Application, DataManager and SchedulerProvider
 * from their providers and passes them with the module to the static provideWifiViewModel helper,
 * which calls the module method of the same name. The helper can also be called directly with
 * ready values; create() builds the factory from a module and three providers.
 */
package com.android.netgeargenie.wifi.fastroaming;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FastRoamingModule_ProvideWifiViewModelFactory implements Factory<FastRoamingVM> {
  private final FastRoamingModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public FastRoamingModule_ProvideWifiViewModelFactory(FastRoamingModule module,
      Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public FastRoamingVM get() {
    // All three providers are asked again on each call, and with FastRoamingModule as shown each
    // call yields a new FastRoamingVM.
    return provideWifiViewModel(module, applicationProvider.get(), dataManagerProvider.get(), schedulerProvider.get());
  }

  public static FastRoamingVM provideWifiViewModel(FastRoamingModule instance,
      Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
    // A null from the module method turns into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideWifiViewModel(application, dataManager, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FastRoamingModule_ProvideWifiViewModelFactory create(FastRoamingModule module,
      Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new FastRoamingModule_ProvideWifiViewModelFactory(module, applicationProvider, dataManagerProvider, schedulerProvider);
  }
}
