/*
 * Supplies SysApplyVM values by taking an Application, a DataManager and a SchedulerProvider from
 * their providers and passing them to SysApplyModule.provideSysApplyVM$app_prodRelease. The
 * constructor and the static create method only store the module and the three providers, so
 * nothing is fetched when the factory is built. Each get() call asks all three providers again and
 * then asks the module again; whether callers share one SysApplyVM depends on how those providers
 * are bound.
 */
package com.android.netgeargenie.airbridgestandalone.updatessidpassword;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SysApplyModule_ProvideSysApplyVM$app_prodReleaseFactory implements Factory<SysApplyVM> {
  private final SysApplyModule sysApplyModule;

  private final Provider<Application> applicationProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  public SysApplyModule_ProvideSysApplyVM$app_prodReleaseFactory(SysApplyModule sysApplyModule,
      Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    this.sysApplyModule = sysApplyModule;
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  public static SysApplyVM provideSysApplyVM$app_prodRelease(SysApplyModule instance,
      Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
    // Dagger's checkNotNull throws a NullPointerException with this message when the module method
    // returns null. This means a caller of get() or of this static helper never receives null.
    return Preconditions.checkNotNull(instance.provideSysApplyVM$app_prodRelease(application, dataManager, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SysApplyVM get() {
    // Java evaluates arguments left to right, so the providers are asked in the order application,
    // data manager, scheduler provider. An exception in an earlier one stops the later ones and
    // the module method from running.
    return provideSysApplyVM$app_prodRelease(sysApplyModule, applicationProvider.get(), dataManagerProvider.get(), schedulerProviderProvider.get());
  }

  public static SysApplyModule_ProvideSysApplyVM$app_prodReleaseFactory create(
      SysApplyModule sysApplyModule, Provider<Application> applicationProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    return new SysApplyModule_ProvideSysApplyVM$app_prodReleaseFactory(sysApplyModule, applicationProvider, dataManagerProvider, schedulerProviderProvider);
  }
}
