/*
 * Builds OrbiLanIpSettingsVM for injection. On every get() it reads Application, DataManager and
 * SchedulerProvider from their providers and hands them to the module's
 * providesOrbiLanIpSettingsVM. The static create and provider methods give the same result without
 * an instance of this class.
 */
package com.android.netgeargenie.orbipro.orbilanipsettings;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OrbiLanIpSettingsModule_ProvidesOrbiLanIpSettingsVMFactory implements Factory<OrbiLanIpSettingsVM> {
  private final OrbiLanIpSettingsModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  public OrbiLanIpSettingsModule_ProvidesOrbiLanIpSettingsVMFactory(
      OrbiLanIpSettingsModule module, Provider<Application> applicationProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  @Override
  public OrbiLanIpSettingsVM get() {
    // The providers are read in argument order on each call, and the module method runs again
    // every time. Whether callers share one view model therefore depends on the providers and the
    // module, not on this class.
    return providesOrbiLanIpSettingsVM(module, applicationProvider.get(), dataManagerProvider.get(), schedulerProviderProvider.get());
  }

  public static OrbiLanIpSettingsVM providesOrbiLanIpSettingsVM(OrbiLanIpSettingsModule instance,
      Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
    // A null view model from the module is rejected here with a NullPointerException carrying this
    // message, so callers of get() never receive null.
    return Preconditions.checkNotNull(instance.providesOrbiLanIpSettingsVM(application, dataManager, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static OrbiLanIpSettingsModule_ProvidesOrbiLanIpSettingsVMFactory create(
      OrbiLanIpSettingsModule module, Provider<Application> applicationProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    return new OrbiLanIpSettingsModule_ProvidesOrbiLanIpSettingsVMFactory(module, applicationProvider, dataManagerProvider, schedulerProviderProvider);
  }
}
