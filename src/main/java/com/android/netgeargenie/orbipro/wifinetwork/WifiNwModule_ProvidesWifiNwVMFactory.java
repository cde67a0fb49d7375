/*
 * Adapts the module's provideWifiNwVM method to Dagger's Factory interface. Each get call resolves
 * the Application, DataManager and SchedulerProvider from their providers at that moment and
 * passes them, with the module, to the static providesWifiNwVM helper. As a result every call gets
 * the module's result afresh rather than a cached instance. The helper throws if the module
 * returns null. create and the constructor take the same four arguments, and the object holds no
 * other state.
 */
package com.android.netgeargenie.orbipro.wifinetwork;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WifiNwModule_ProvidesWifiNwVMFactory implements Factory<WifiNwVM> {
  private final WifiNwModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public WifiNwModule_ProvidesWifiNwVMFactory(WifiNwModule module,
      Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public WifiNwVM get() {
    // The providers are resolved in argument order (application, data manager, scheduler) each
    // time get is called.
    return providesWifiNwVM(module, applicationProvider.get(), dataManagerProvider.get(), schedulerProvider.get());
  }

  public static WifiNwModule_ProvidesWifiNwVMFactory create(WifiNwModule module,
      Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new WifiNwModule_ProvidesWifiNwVMFactory(module, applicationProvider, dataManagerProvider, schedulerProvider);
  }

  public static WifiNwVM providesWifiNwVM(WifiNwModule instance, Application application,
      DataManager dataManager, SchedulerProvider schedulerProvider) {
    // Throws a NullPointerException with this message if provideWifiNwVM returns null.
    return Preconditions.checkNotNull(instance.provideWifiNwVM(application, dataManager, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
