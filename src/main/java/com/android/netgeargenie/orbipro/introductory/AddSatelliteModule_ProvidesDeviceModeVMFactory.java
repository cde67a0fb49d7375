/*
 * Creates AddSatelliteVM instances on demand for Dagger. get() pulls the application, data manager
 * and scheduler provider from their providers at call time and hands them to
 * AddSatelliteModule.provideAddSatelliteVM. The static providesDeviceModeVM lets callers that
 * already hold the three dependencies call the module directly. create is the entry point for
 * building the factory itself. A null result from the module is rejected with a
 * NullPointerException carrying the message shown, so the graph never receives a null view model.
 */
package com.android.netgeargenie.orbipro.introductory;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AddSatelliteModule_ProvidesDeviceModeVMFactory implements Factory<AddSatelliteVM> {
  private final AddSatelliteModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  /**
   * Only stores the module and providers; no dependency is resolved until get() runs.
   */
  public AddSatelliteModule_ProvidesDeviceModeVMFactory(AddSatelliteModule module,
                                                        Provider<Application> applicationProvider,
                                                        Provider<DataManager> dataManagerProvider,
                                                        Provider<SchedulerProvider> schedulerProviderProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  public static AddSatelliteVM providesDeviceModeVM(AddSatelliteModule instance,
                                                    Application application, DataManager dataManager,
                                                    SchedulerProvider schedulerProvider) {
    return Preconditions.checkNotNull(instance.provideAddSatelliteVM(application, dataManager, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Every call resolves all three providers afresh and builds a new view model, because the module
   * method constructs a new AddSatelliteVM each time.
   */
  @Override
  public AddSatelliteVM get() {
    return providesDeviceModeVM(module, applicationProvider.get(), dataManagerProvider.get(), schedulerProviderProvider.get());
  }

  public static AddSatelliteModule_ProvidesDeviceModeVMFactory create(AddSatelliteModule module,
                                                                      Provider<Application> applicationProvider,
                                                                      Provider<DataManager> dataManagerProvider,
                                                                      Provider<SchedulerProvider> schedulerProviderProvider) {
    return new AddSatelliteModule_ProvidesDeviceModeVMFactory(module, applicationProvider, dataManagerProvider, schedulerProviderProvider);
  }
}
