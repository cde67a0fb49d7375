/*
 * Dagger factory for NetworkDeviceListVM: it stores the module plus providers for Application,
 * DataManager and SchedulerProvider, and each get() resolves all three before calling the module's
 * provideNetworkDeviceListViewModel. create() builds an instance from the same four arguments as
 * the constructor, and the static helper accepts concrete values directly. A null from the module
 * fails at once with a NullPointerException.
 */
package com.android.netgeargenie.networkdevicelist;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkDeviceListModule_ProvideNetworkDeviceListViewModelFactory implements Factory<NetworkDeviceListVM> {
  private final NetworkDeviceListModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public NetworkDeviceListModule_ProvideNetworkDeviceListViewModelFactory(
      NetworkDeviceListModule module, Provider<Application> applicationProvider,
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public NetworkDeviceListVM get() {
    // Arguments resolve left to right, Application, then DataManager, then SchedulerProvider, so
    // an exception from an earlier provider keeps the later ones from being asked; none of the
    // results is kept between calls.
    return provideNetworkDeviceListViewModel(module, applicationProvider.get(), dataManagerProvider.get(), schedulerProvider.get());
  }

  public static NetworkDeviceListModule_ProvideNetworkDeviceListViewModelFactory create(
      NetworkDeviceListModule module, Provider<Application> applicationProvider,
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider) {
    return new NetworkDeviceListModule_ProvideNetworkDeviceListViewModelFactory(module, applicationProvider, dataManagerProvider, schedulerProvider);
  }

  public static NetworkDeviceListVM provideNetworkDeviceListViewModel(NetworkDeviceListModule instance,
      Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
    // The message states the rule broken: a @Provides method without @Nullable must not return
    // null.
    return Preconditions.checkNotNull(instance.provideNetworkDeviceListViewModel(application, dataManager, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
