/*
 * Builds WanIpSettingsViewModel instances for Dagger by resolving the Application, DataManager and
 * SchedulerProvider providers and passing them to the module's provideViewModel. Callers can use
 * an instance that holds the providers through create, or call providesOrbiWanIpSettingsVM
 * directly with values they have already resolved.
 */
package com.android.netgeargenie.orbipro.orbiwanipsettings;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OrbiWanIpSettingsModule_ProvidesOrbiWanIpSettingsVMFactory implements Factory<WanIpSettingsViewModel> {
  private final OrbiWanIpSettingsModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  public OrbiWanIpSettingsModule_ProvidesOrbiWanIpSettingsVMFactory(OrbiWanIpSettingsModule module,
      Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  @Override
  public WanIpSettingsViewModel get() {
    // All three providers are queried in argument order on every call. Each provider, not this
    // class, decides whether it hands back a shared object or a new one.
    return providesOrbiWanIpSettingsVM(module, applicationProvider.get(), dataManagerProvider.get(), schedulerProviderProvider.get());
  }

  public static OrbiWanIpSettingsModule_ProvidesOrbiWanIpSettingsVMFactory create(
      OrbiWanIpSettingsModule module, Provider<Application> applicationProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    return new OrbiWanIpSettingsModule_ProvidesOrbiWanIpSettingsVMFactory(module, applicationProvider, dataManagerProvider, schedulerProviderProvider);
  }

  public static WanIpSettingsViewModel providesOrbiWanIpSettingsVM(OrbiWanIpSettingsModule instance,
      Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
    // If the module returns a null view model, a NullPointerException with this message is raised,
    // so get() never returns null.
    return Preconditions.checkNotNull(instance.provideViewModel(application, dataManager, schedulerProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
