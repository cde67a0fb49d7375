/*
 * Dagger factory that produces the VLAN view model. On each get() call it pulls the application,
 * data manager and scheduler provider from their providers and passes them to the module's provide
 * method. A static helper rejects a null result, and create() is the static entry point for
 * building the factory.
 */
package com.android.netgeargenie.configvlan;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfigureVLANModule_ConfigureVLANVMFactory implements Factory<ConfigVLANVM> {
  private final ConfigureVLANModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public ConfigureVLANModule_ConfigureVLANVMFactory(ConfigureVLANModule module,
      Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * Every call asks each provider again and the module method uses new, so each get() returns a
   * freshly built view model rather than a cached one.
   */
  @Override
  public ConfigVLANVM get() {
    return configureVLANVM(module, applicationProvider.get(), dataManagerProvider.get(), schedulerProvider.get());
  }

  public static ConfigVLANVM configureVLANVM(ConfigureVLANModule instance,
      Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // returns null. The provide method is not marked @Nullable, so null is not allowed here.
    return Preconditions.checkNotNull(instance.provideConfigVLANVM(application, dataManager, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores the module and providers, so no provider is asked for a value until get() runs.
   */
  public static ConfigureVLANModule_ConfigureVLANVMFactory create(ConfigureVLANModule module,
      Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new ConfigureVLANModule_ConfigureVLANVMFactory(module, applicationProvider, dataManagerProvider, schedulerProvider);
  }
}
