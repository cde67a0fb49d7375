/*
 * Dagger factory that produces a BrHealthTrafficVM by calling the module's provideBrStatisticsVM.
 * On every call, get() resolves the application, data manager and scheduler provider from their
 * providers, in that order, and hands them to the static helper. Nothing is cached here, so each
 * get() returns whatever the module builds anew. The helper rejects a null result with a
 * NullPointerException carrying the given message.
 */
package com.android.netgeargenie.br.health;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BRHealthTrafficModule_ProvideBrStatisticsVMFactory implements Factory<BrHealthTrafficVM> {
  private final BRHealthTrafficModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  public BRHealthTrafficModule_ProvideBrStatisticsVMFactory(BRHealthTrafficModule module,
      Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  /**
   * Because it is static, it can be called with already resolved arguments and no factory
   * instance, and the null check still applies on that path.
   */
  public static BrHealthTrafficVM provideBrStatisticsVM(BRHealthTrafficModule instance,
      Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
    return Preconditions.checkNotNull(instance.provideBrStatisticsVM(application, dataManager, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BrHealthTrafficVM get() {
    return provideBrStatisticsVM(module, applicationProvider.get(), dataManagerProvider.get(), schedulerProviderProvider.get());
  }

  public static BRHealthTrafficModule_ProvideBrStatisticsVMFactory create(
      BRHealthTrafficModule module, Provider<Application> applicationProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    return new BRHealthTrafficModule_ProvideBrStatisticsVMFactory(module, applicationProvider, dataManagerProvider, schedulerProviderProvider);
  }
}
