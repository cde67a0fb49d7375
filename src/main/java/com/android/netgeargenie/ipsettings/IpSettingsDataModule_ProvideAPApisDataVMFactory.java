/*
 * Dagger factory that builds an IpSettingsApiDataVM through IpSettingsDataModule's
 * provideAPApisDataVM method. It stores the module and providers for the Application, DataManager
 * and SchedulerProvider. On get() it resolves those three, in that order, and passes them to the
 * static helper. A null result from the module is rejected with NullPointerException, so consumers
 * always receive a view model or an exception.
 */
package com.android.netgeargenie.ipsettings;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IpSettingsDataModule_ProvideAPApisDataVMFactory implements Factory<IpSettingsApiDataVM> {
  private final IpSettingsDataModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public IpSettingsDataModule_ProvideAPApisDataVMFactory(IpSettingsDataModule module,
      Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * Usable without providers when the three dependencies are already at hand. checkNotNull
   * converts a null module result into a NullPointerException carrying the quoted message.
   */
  public static IpSettingsApiDataVM provideAPApisDataVM(IpSettingsDataModule instance,
      Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
    return Preconditions.checkNotNull(instance.provideAPApisDataVM(application, dataManager, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public IpSettingsApiDataVM get() {
    // The module method runs on every call. Sharing a single view model would therefore depend on
    // the binding's scope, not on this factory.
    return provideAPApisDataVM(module, applicationProvider.get(), dataManagerProvider.get(), schedulerProvider.get());
  }

  /**
   * Only stores the arguments. Nothing is resolved until get() is called.
   */
  public static IpSettingsDataModule_ProvideAPApisDataVMFactory create(
      IpSettingsDataModule module, Provider<Application> applicationProvider,
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider) {
    return new IpSettingsDataModule_ProvideAPApisDataVMFactory(module, applicationProvider, dataManagerProvider, schedulerProvider);
  }
}
