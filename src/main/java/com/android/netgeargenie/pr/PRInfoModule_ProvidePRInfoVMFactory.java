/*
 * Builds a PRInfoVM through PRInfoModule. get() resolves the Application, DataManager and
 * SchedulerProvider providers and passes them to providePRInfoVM. The static helper takes
 * dependencies that are already resolved. create() is the static constructor used when the
 * dependency graph is wired.
 */
package com.android.netgeargenie.pr;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PRInfoModule_ProvidePRInfoVMFactory implements Factory<PRInfoVM> {
  private final PRInfoModule module;

  /**
   * The providers stay unresolved until get(), so each call receives whatever instance the
   * provider yields at that moment.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  public PRInfoModule_ProvidePRInfoVMFactory(PRInfoModule module,
      Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  public static PRInfoVM providePRInfoVM(PRInfoModule instance, Application application,
      DataManager dataManager, SchedulerProvider schedulerProvider) {
    // The module's result is checked for null; a null result throws a NullPointerException with
    // this message instead of being returned.
    return Preconditions.checkNotNull(instance.providePRInfoVM(application, dataManager, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PRInfoVM get() {
    // Dependencies are resolved in the order application, data manager, then scheduler provider.
    return providePRInfoVM(module, applicationProvider.get(), dataManagerProvider.get(), schedulerProviderProvider.get());
  }

  public static PRInfoModule_ProvidePRInfoVMFactory create(PRInfoModule module,
      Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    return new PRInfoModule_ProvidePRInfoVMFactory(module, applicationProvider, dataManagerProvider, schedulerProviderProvider);
  }
}
