/*
 * Creates the VLAN network list view model on request. get pulls the application, data manager and
 * scheduler provider from their providers and passes them, with the module, to the static
 * provideViewModel. That method calls the module's provideViewModel and fails with the quoted
 * message if it returns null. create is a shorthand for the constructor.
 */
package com.android.netgeargenie.vlanoverhauling.networklist;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VlanNetworkListModule_ProvideViewModelFactory implements Factory<VlanNetworkListVM> {
  private final VlanNetworkListModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public VlanNetworkListModule_ProvideViewModelFactory(VlanNetworkListModule module, Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static VlanNetworkListVM provideViewModel(VlanNetworkListModule instance, Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
    return Preconditions.checkNotNull(
        instance.provideViewModel(application, dataManager, schedulerProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public VlanNetworkListVM get() {
    // The three providers are asked again on each call, and the module builds a new view model
    // each time, so instances are not shared between calls.
    return provideViewModel(module, applicationProvider.get(), dataManagerProvider.get(), schedulerProvider.get());
  }

  public static VlanNetworkListModule_ProvideViewModelFactory create(VlanNetworkListModule module, Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider) {
    return new VlanNetworkListModule_ProvideViewModelFactory(module, applicationProvider, dataManagerProvider, schedulerProvider);
  }
}
