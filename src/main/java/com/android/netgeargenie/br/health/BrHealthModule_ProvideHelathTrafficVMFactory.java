/*
 * Dagger factory for BrHealthVM. get() asks the Application, DataManager and SchedulerProvider
 * providers for their current instances and passes them to the module's provideBrHealthVM. The
 * static create method builds the factory, and the static provider method can also be called
 * directly with ready-made arguments.
 */
package com.android.netgeargenie.br.health;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrHealthModule_ProvideHelathTrafficVMFactory implements Factory<BrHealthVM> {
  private final BrHealthModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  public BrHealthModule_ProvideHelathTrafficVMFactory(BrHealthModule module,
      Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  @Override
  public BrHealthVM get() {
    return provideHelathTrafficVM(module, applicationProvider.get(), dataManagerProvider.get(), schedulerProviderProvider.get());
  }

  public static BrHealthModule_ProvideHelathTrafficVMFactory create(BrHealthModule module,
      Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    return new BrHealthModule_ProvideHelathTrafficVMFactory(module, applicationProvider, dataManagerProvider, schedulerProviderProvider);
  }

  public static BrHealthVM provideHelathTrafficVM(BrHealthModule instance, Application application,
      DataManager dataManager, SchedulerProvider schedulerProvider) {
    return Preconditions.checkNotNull(instance.provideBrHealthVM(application, dataManager, schedulerProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
