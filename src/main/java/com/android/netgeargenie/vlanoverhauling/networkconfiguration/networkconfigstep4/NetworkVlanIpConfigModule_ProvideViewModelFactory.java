/*
 * Dagger factory for NetworkVlanIpConfigVM that holds the module and three providers. Each get()
 * resolves the application, the data manager and the scheduler provider, in that order, and passes
 * them to the module's createViewModel. That method constructs with new, so every get() call
 * builds a new view model.
 */
package com.android.netgeargenie.vlanoverhauling.networkconfiguration.networkconfigstep4;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkVlanIpConfigModule_ProvideViewModelFactory implements Factory<NetworkVlanIpConfigVM> {
  private final NetworkVlanIpConfigModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public NetworkVlanIpConfigModule_ProvideViewModelFactory(NetworkVlanIpConfigModule module,
      Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public NetworkVlanIpConfigVM get() {
    return provideViewModel(module, applicationProvider.get(), dataManagerProvider.get(), schedulerProvider.get());
  }

  public static NetworkVlanIpConfigModule_ProvideViewModelFactory create(
      NetworkVlanIpConfigModule module, Provider<Application> applicationProvider,
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider) {
    return new NetworkVlanIpConfigModule_ProvideViewModelFactory(module, applicationProvider, dataManagerProvider, schedulerProvider);
  }

  /**
   * The method is static so a component can call the module directly. checkNotNull throws a
   * NullPointerException with the given message if the module returns null.
   */
  public static NetworkVlanIpConfigVM provideViewModel(NetworkVlanIpConfigModule instance,
      Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
    return Preconditions.checkNotNull(instance.createViewModel(application, dataManager, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
