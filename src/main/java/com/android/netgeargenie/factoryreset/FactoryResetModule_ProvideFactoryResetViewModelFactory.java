/*
 * Dagger factory that builds the FactoryResetVM by passing an Application, a DataManager and a
 * SchedulerProvider to FactoryResetModule.provideFactoryResetViewModel. The three inputs are
 * stored as providers and resolved only when get() runs, after which the static helper checks that
 * the module did not return null. The constructor and create() only store references and call
 * nothing.
 */
package com.android.netgeargenie.factoryreset;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FactoryResetModule_ProvideFactoryResetViewModelFactory
    implements Factory<FactoryResetVM> {
  /**
   * The module is held as an instance because its provide method is not static.
   */
  private final FactoryResetModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DataManager> managerProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  public FactoryResetModule_ProvideFactoryResetViewModelFactory(
      FactoryResetModule module,
      Provider<Application> applicationProvider,
      Provider<DataManager> managerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.managerProvider = managerProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  @Override
  public FactoryResetVM get() {
    // The providers are resolved in argument order, application first, and each get() call asks
    // the module for a view model again.
    return provideFactoryResetViewModel(
        module, applicationProvider.get(), managerProvider.get(), schedulerProviderProvider.get());
  }

  public static FactoryResetModule_ProvideFactoryResetViewModelFactory create(
      FactoryResetModule module,
      Provider<Application> applicationProvider,
      Provider<DataManager> managerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    return new FactoryResetModule_ProvideFactoryResetViewModelFactory(
        module, applicationProvider, managerProvider, schedulerProviderProvider);
  }

  public static FactoryResetVM provideFactoryResetViewModel(
      FactoryResetModule instance,
      Application application,
      DataManager manager,
      SchedulerProvider schedulerProvider) {
    // checkNotNull throws a NullPointerException with the message below when the module returns
    // null.
    return Preconditions.checkNotNull(
        instance.provideFactoryResetViewModel(application, manager, schedulerProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
