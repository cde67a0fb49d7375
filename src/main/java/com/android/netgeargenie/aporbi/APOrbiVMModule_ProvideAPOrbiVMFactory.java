/*
 * Supplies APOrbiVM values by passing an Application, a DataManager and a SchedulerProvider from
 * their providers to APOrbiVMModule.provideAPOrbiVM. The constructor and static create only store
 * the module and the providers. Each get() call resolves all three providers again before asking
 * the module. The static provideAPOrbiVM helper applies the same null check when the caller
 * already holds the three values.
 */
package com.android.netgeargenie.aporbi;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class APOrbiVMModule_ProvideAPOrbiVMFactory implements Factory<APOrbiVM> {
  private final APOrbiVMModule aPOrbiVMModule;

  private final Provider<Application> applicationProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  public APOrbiVMModule_ProvideAPOrbiVMFactory(APOrbiVMModule aPOrbiVMModule,
      Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    this.aPOrbiVMModule = aPOrbiVMModule;
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  public static APOrbiVM provideAPOrbiVM(APOrbiVMModule instance, Application application,
      DataManager dataManager, SchedulerProvider schedulerProvider) {
    // Dagger's checkNotNull throws a NullPointerException with this message when the module
    // returns null, so no caller sees a null APOrbiVM.
    return Preconditions.checkNotNull(instance.provideAPOrbiVM(application, dataManager, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public APOrbiVM get() {
    // Providers are asked left to right, application first, so an exception from one skips the
    // providers after it and the module call.
    return provideAPOrbiVM(aPOrbiVMModule, applicationProvider.get(), dataManagerProvider.get(), schedulerProviderProvider.get());
  }

  public static APOrbiVMModule_ProvideAPOrbiVMFactory create(APOrbiVMModule aPOrbiVMModule,
      Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    return new APOrbiVMModule_ProvideAPOrbiVMFactory(aPOrbiVMModule, applicationProvider, dataManagerProvider, schedulerProviderProvider);
  }
}
