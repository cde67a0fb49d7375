/*
 * Supplies ModelsVM instances by delegating to ModelsModule.createModelsVM. The factory keeps the
 * module and providers for the Application, DataManager and SchedulerProvider. get takes one value
 * from each provider, in that order, and routes them through the static provideModelsVM. That
 * helper calls the module and throws if the result is null. Nothing is cached here, so each get
 * produces whatever the module returns on a fresh call, which is a new view model.
 */
package com.android.netgeargenie.supportedmodels;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelsModule_ProvideModelsVMFactory implements Factory<ModelsVM> {
  private final ModelsModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public ModelsModule_ProvideModelsVMFactory(ModelsModule module,
      Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public ModelsVM get() {
    return provideModelsVM(module, applicationProvider.get(), dataManagerProvider.get(), schedulerProvider.get());
  }

  public static ModelsModule_ProvideModelsVMFactory create(ModelsModule module,
      Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new ModelsModule_ProvideModelsVMFactory(module, applicationProvider, dataManagerProvider, schedulerProvider);
  }

  public static ModelsVM provideModelsVM(ModelsModule instance, Application application,
      DataManager dataManager, SchedulerProvider schedulerProvider) {
    // Preconditions.checkNotNull turns a null from createModelsVM into a NullPointerException
    // carrying this message.
    return Preconditions.checkNotNull(instance.createModelsVM(application, dataManager, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
