/*
 * Implements a Dagger Factory for EditDeviceNameVM that holds one provider per constructor
 * dependency. get resolves the application, the data manager and the scheduler provider, in that
 * order, and hands them to the module's provideViewModel, which builds a new view model. The
 * static providesVM runs the same construction with values already at hand.
 */
package com.android.netgeargenie.device;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditDeviceNameModule_ProvidesVMFactory implements Factory<EditDeviceNameVM> {
  private final EditDeviceNameModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  public EditDeviceNameModule_ProvidesVMFactory(
      EditDeviceNameModule module,
      Provider<Application> applicationProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  public static EditDeviceNameVM providesVM(
      EditDeviceNameModule module,
      Application application,
      DataManager dataManager,
      SchedulerProvider schedulerProvider) {
    // A null result from the module is rejected here with a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(
        module.provideViewModel(application, dataManager, schedulerProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public EditDeviceNameVM get() {
    // Nothing is cached, so every get builds a fresh EditDeviceNameVM from freshly resolved
    // dependencies.
    return providesVM(
        module, applicationProvider.get(), dataManagerProvider.get(), schedulerProviderProvider.get());
  }

  public static EditDeviceNameModule_ProvidesVMFactory create(
      EditDeviceNameModule module,
      Provider<Application> applicationProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    return new EditDeviceNameModule_ProvidesVMFactory(
        module, applicationProvider, dataManagerProvider, schedulerProviderProvider);
  }
}
