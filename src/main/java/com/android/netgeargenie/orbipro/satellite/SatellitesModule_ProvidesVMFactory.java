/*
 * Supplies SatellitesVM instances to the Dagger graph. On each get() it pulls an Application,
 * DataManager and SchedulerProvider from their providers and hands them to the module's
 * provideSatellitesViewModel method. The static create and providesVM methods let callers build
 * the factory or run the provision directly without holding a factory instance.
 */
package com.android.netgeargenie.orbipro.satellite;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SatellitesModule_ProvidesVMFactory implements Factory<SatellitesVM> {
  private final SatellitesModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  public SatellitesModule_ProvidesVMFactory(SatellitesModule module,
      Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  @Override
  public SatellitesVM get() {
    // Every call asks all three providers again, so whether callers share one view model depends
    // on the module method and the providers' own scoping, not on this factory.
    return providesVM(module, applicationProvider.get(), dataManagerProvider.get(), schedulerProviderProvider.get());
  }

  public static SatellitesModule_ProvidesVMFactory create(SatellitesModule module,
      Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    return new SatellitesModule_ProvidesVMFactory(module, applicationProvider, dataManagerProvider, schedulerProviderProvider);
  }

  public static SatellitesVM providesVM(SatellitesModule instance, Application application,
      DataManager dataManager, SchedulerProvider schedulerProvider) {
    // A null from the module method is not injected; it becomes a NullPointerException carrying
    // this message.
    return Preconditions.checkNotNull(instance.provideSatellitesViewModel(application, dataManager, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
