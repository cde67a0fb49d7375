/*
 * Builds BrTrafficVM values through BrTrafficModule.provideBrTrafficVM, pulling an application,
 * data manager and scheduler provider from their providers on each get call. create only stores
 * the providers, while the static provideBrStatisticsVM makes the module call directly and rejects
 * a null result.
 */
package com.android.netgeargenie.br.brtraffic;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrTrafficModule_ProvideBrStatisticsVMFactory implements Factory<BrTrafficVM> {
  private final BrTrafficModule module;

  /**
   * The three providers are read only inside get, so their values are resolved on each request,
   * not at construction.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  public BrTrafficModule_ProvideBrStatisticsVMFactory(BrTrafficModule module,
      Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  @Override
  public BrTrafficVM get() {
    // Arguments are fetched in the same order as the module method's parameters: application, data
    // manager, then scheduler provider.
    return provideBrStatisticsVM(module, applicationProvider.get(), dataManagerProvider.get(), schedulerProviderProvider.get());
  }

  public static BrTrafficModule_ProvideBrStatisticsVMFactory create(BrTrafficModule module,
      Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    return new BrTrafficModule_ProvideBrStatisticsVMFactory(module, applicationProvider, dataManagerProvider, schedulerProviderProvider);
  }

  public static BrTrafficVM provideBrStatisticsVM(BrTrafficModule instance, Application application,
      DataManager dataManager, SchedulerProvider schedulerProvider) {
    // checkNotNull throws NullPointerException with this message if the module returns null, so
    // callers never receive a null view model.
    return Preconditions.checkNotNull(instance.provideBrTrafficVM(application, dataManager, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
