/*
 * Supplies BrStatisticsVM instances to the graph. Each get() resolves the Application, DataManager
 * and SchedulerProvider from their providers and hands them to the module's provideBrStatisticsVM.
 * That method calls new, so every get() yields a fresh view model. The static create and
 * provideBrStatisticsVM helpers offer the same construction without an existing factory.
 */
package com.android.netgeargenie.br.statistics;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrStatisticsModule_ProvideBrStatisticsVMFactory implements Factory<BrStatisticsVM> {
  private final BrStatisticsModule module;

  /**
   * Providers are kept rather than their values, so each dependency is resolved lazily, once per
   * get() call.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public BrStatisticsModule_ProvideBrStatisticsVMFactory(BrStatisticsModule module,
      Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public BrStatisticsVM get() {
    // Dependencies are fetched in the order application, data manager, scheduler provider, and
    // none of them is cached between calls.
    return provideBrStatisticsVM(module, applicationProvider.get(), dataManagerProvider.get(), schedulerProvider.get());
  }

  /**
   * Equivalent to calling the constructor directly, and it stores the same four references.
   */
  public static BrStatisticsModule_ProvideBrStatisticsVMFactory create(BrStatisticsModule module,
      Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new BrStatisticsModule_ProvideBrStatisticsVMFactory(module, applicationProvider, dataManagerProvider, schedulerProvider);
  }

  /**
   * Usable without a factory instance. Preconditions.checkNotNull turns a null result from the
   * module into a NullPointerException carrying the given message.
   */
  public static BrStatisticsVM provideBrStatisticsVM(BrStatisticsModule instance,
      Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
    return Preconditions.checkNotNull(instance.provideBrStatisticsVM(application, dataManager, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
