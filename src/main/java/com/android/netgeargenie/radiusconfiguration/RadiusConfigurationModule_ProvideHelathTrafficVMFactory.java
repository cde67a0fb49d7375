/*
 * Builds a RadiusConfiguartionVM for injection by resolving an Application, a DataManager and a
 * SchedulerProvider and handing them to the module's provideRadiusConfigViewModel. The constructor
 * and create only store the providers, and nothing is resolved until get(). Each get() call
 * resolves all three providers again and delegates to the static provideHelathTrafficVM, which
 * throws if the module returns null.
 */
package com.android.netgeargenie.radiusconfiguration;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RadiusConfigurationModule_ProvideHelathTrafficVMFactory implements Factory<RadiusConfiguartionVM> {
  private final RadiusConfigurationModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  public RadiusConfigurationModule_ProvideHelathTrafficVMFactory(RadiusConfigurationModule module,
      Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  @Override
  public RadiusConfiguartionVM get() {
    // Arguments are evaluated left to right, so the application provider is read first, and one
    // that throws stops the later ones from being resolved.
    return provideHelathTrafficVM(module, applicationProvider.get(), dataManagerProvider.get(), schedulerProviderProvider.get());
  }

  public static RadiusConfigurationModule_ProvideHelathTrafficVMFactory create(
      RadiusConfigurationModule module, Provider<Application> applicationProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    return new RadiusConfigurationModule_ProvideHelathTrafficVMFactory(module, applicationProvider, dataManagerProvider, schedulerProviderProvider);
  }

  /**
   * Usable without a factory instance; the null check turns a null view model into an immediate
   * exception carrying the given message.
   */
  public static RadiusConfiguartionVM provideHelathTrafficVM(RadiusConfigurationModule instance,
      Application app, DataManager dataManager, SchedulerProvider schedulerProvider) {
    return Preconditions.checkNotNull(instance.provideRadiusConfigViewModel(app, dataManager, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
