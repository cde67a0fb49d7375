/*
 * Provides WiredPortScreensVm instances. On each get() it resolves the application, the data
 * manager and the scheduler provider, then passes them to
 * WiredPortScreenModule.provideWiredPortScreensVm. That module method constructs a new view model,
 * so every get() on this factory returns a fresh instance.
 */
package com.android.netgeargenie.wired;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WiredPortScreenModule_ProvideVlanListVMFactory implements Factory<WiredPortScreensVm> {
  private final WiredPortScreenModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  public WiredPortScreenModule_ProvideVlanListVMFactory(WiredPortScreenModule module,
      Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  @Override
  public WiredPortScreensVm get() {
    // Dependencies are taken from their providers at each call rather than stored, so constructing
    // this factory needs none of them to exist yet.
    return provideVlanListVM(module, applicationProvider.get(), dataManagerProvider.get(), schedulerProviderProvider.get());
  }

  public static WiredPortScreenModule_ProvideVlanListVMFactory create(WiredPortScreenModule module,
      Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    return new WiredPortScreenModule_ProvideVlanListVMFactory(module, applicationProvider, dataManagerProvider, schedulerProviderProvider);
  }

  public static WiredPortScreensVm provideVlanListVM(WiredPortScreenModule instance,
      Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
    // A null from the module method throws NullPointerException with this message instead of being
    // returned.
    return Preconditions.checkNotNull(instance.provideWiredPortScreensVm(application, dataManager, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
