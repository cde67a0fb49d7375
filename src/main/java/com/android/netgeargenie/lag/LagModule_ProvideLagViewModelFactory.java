/*
 * Dagger factory that builds a LagVM through LagModule's provideLagViewModel method. It stores the
 * module plus providers for the Application, DataManager and SchedulerProvider, which are the same
 * three values LagVM's constructor takes. get() resolves them in that order and passes them to the
 * static helper. The helper rejects a null result with NullPointerException.
 */
package com.android.netgeargenie.lag;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LagModule_ProvideLagViewModelFactory implements Factory<LagVM> {
  private final LagModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public LagModule_ProvideLagViewModelFactory(LagModule module,
      Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * Callable directly with ready dependencies. A null return from the module is turned into a
   * NullPointerException with the quoted message.
   */
  public static LagVM provideLagViewModel(LagModule instance, Application application,
      DataManager dataManager, SchedulerProvider schedulerProvider) {
    return Preconditions.checkNotNull(instance.provideLagViewModel(application, dataManager, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LagVM get() {
    // Every call runs the module method again, so one shared LagVM depends on the binding's scope.
    return provideLagViewModel(module, applicationProvider.get(), dataManagerProvider.get(), schedulerProvider.get());
  }

  /**
   * Stores its arguments only. Dependencies are resolved lazily in get().
   */
  public static LagModule_ProvideLagViewModelFactory create(LagModule module,
      Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new LagModule_ProvideLagViewModelFactory(module, applicationProvider, dataManagerProvider, schedulerProvider);
  }
}
