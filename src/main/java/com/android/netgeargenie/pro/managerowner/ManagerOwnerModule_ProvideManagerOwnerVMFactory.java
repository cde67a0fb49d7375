/*
 * Dagger Factory for ManagerOwnerScreenViewModel. Each get call reads an Application, DataManager
 * and SchedulerProvider from their providers and hands them to the module's provideManagerOwnerVM.
 * The static provideManagerOwnerVM rejects a null result through Preconditions.checkNotNull, and
 * create is the static entry point that wires the module and the three providers. The constructor
 * only stores the providers, so no dependency is resolved until get runs.
 */
package com.android.netgeargenie.pro.managerowner;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagerOwnerModule_ProvideManagerOwnerVMFactory implements Factory<ManagerOwnerScreenViewModel> {
  private final ManagerOwnerModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public ManagerOwnerModule_ProvideManagerOwnerVMFactory(ManagerOwnerModule module,
      Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public ManagerOwnerScreenViewModel get() {
    // The providers are read in argument order on every call, so repeated get calls build separate
    // view models unless a provider caches its own value.
    return provideManagerOwnerVM(module, applicationProvider.get(), dataManagerProvider.get(), schedulerProvider.get());
  }

  public static ManagerOwnerScreenViewModel provideManagerOwnerVM(ManagerOwnerModule instance,
      Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
    return Preconditions.checkNotNull(instance.provideManagerOwnerVM(application, dataManager, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ManagerOwnerModule_ProvideManagerOwnerVMFactory create(ManagerOwnerModule module,
      Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new ManagerOwnerModule_ProvideManagerOwnerVMFactory(module, applicationProvider, dataManagerProvider, schedulerProvider);
  }
}
