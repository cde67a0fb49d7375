/*
 * Lets Dagger obtain a WanIpSettingVM from WanIpSettingsModule. get pulls the application, data
 * manager and scheduler provider from their providers and hands them, through provideBRInfoVM, to
 * the module's provideWanIpSettingVM. The static create and provideBRInfoVM methods let callers
 * build the factory or the view model directly.
 */
package com.android.netgeargenie.br.wanipsettings;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WanIpSettingsModule_ProvideBRInfoVMFactory implements Factory<WanIpSettingVM> {
  private final WanIpSettingsModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public WanIpSettingsModule_ProvideBRInfoVMFactory(WanIpSettingsModule module,
      Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static WanIpSettingVM provideBRInfoVM(WanIpSettingsModule instance,
      Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
    // If the module method returns null, this throws a NullPointerException with the given message
    // instead of injecting null.
    return Preconditions.checkNotNull(instance.provideWanIpSettingVM(application, dataManager, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public WanIpSettingVM get() {
    return provideBRInfoVM(module, applicationProvider.get(), dataManagerProvider.get(), schedulerProvider.get());
  }

  public static WanIpSettingsModule_ProvideBRInfoVMFactory create(WanIpSettingsModule module,
      Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new WanIpSettingsModule_ProvideBRInfoVMFactory(module, applicationProvider, dataManagerProvider, schedulerProvider);
  }
}
