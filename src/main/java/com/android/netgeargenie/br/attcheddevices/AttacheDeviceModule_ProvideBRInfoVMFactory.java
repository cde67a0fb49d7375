/*
 * Dagger factory that yields an AttachedDeviceVM. On each get() it resolves the application,
 * DataManager and scheduler providers, then calls the module's provideAttachedDeviceVM. The static
 * provideBRInfoVM does the module call and rejects a null result. The static create method is the
 * construction entry point used alongside the constructor.
 */
package com.android.netgeargenie.br.attcheddevices;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds providers rather than values, so dependencies are resolved only when get() is called.
 */
public final class AttacheDeviceModule_ProvideBRInfoVMFactory implements Factory<AttachedDeviceVM> {
  private final AttacheDeviceModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  /**
   * Stores the module and the three providers as given; nothing is resolved yet.
   */
  public AttacheDeviceModule_ProvideBRInfoVMFactory(
      AttacheDeviceModule module,
      Provider<Application> applicationProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  @Override
  public AttachedDeviceVM get() {
    // Each call resolves all three providers and asks the module again. Any sharing of one VM
    // depends on scoping outside this class.
    return provideBRInfoVM(
        module,
        applicationProvider.get(),
        dataManagerProvider.get(),
        schedulerProviderProvider.get());
  }

  /**
   * Shared by get() and by callers that already hold the dependencies; argument order matches the
   * module method.
   */
  public static AttachedDeviceVM provideBRInfoVM(
      AttacheDeviceModule instance,
      Application app,
      DataManager dataManager,
      SchedulerProvider schedulerProvider) {
    // Preconditions.checkNotNull throws NullPointerException with this message if the module
    // returns null.
    return Preconditions.checkNotNull(
        instance.provideAttachedDeviceVM(app, dataManager, schedulerProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor.
   */
  public static AttacheDeviceModule_ProvideBRInfoVMFactory create(
      AttacheDeviceModule module,
      Provider<Application> applicationProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    return new AttacheDeviceModule_ProvideBRInfoVMFactory(
        module, applicationProvider, dataManagerProvider, schedulerProviderProvider);
  }
}
