/*
 * Dagger factory that produces a SwitchToInsightModeVM on demand. The constructor or create() only
 * stores the module and three providers. Each get() pulls an Application, a DataManager and a
 * SchedulerProvider from them and hands them to the static helper, which calls the module's
 * provide method and rejects a null result.
 */
package com.android.netgeargenie.switchtoinsight;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SwitchToInsightModeModule_ProvideswitchToInsightModeViewModelFactory implements Factory<SwitchToInsightModeVM> {
  private final SwitchToInsightModeModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  public SwitchToInsightModeModule_ProvideswitchToInsightModeViewModelFactory(
      SwitchToInsightModeModule module, Provider<Application> applicationProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  @Override
  public SwitchToInsightModeVM get() {
    // All three providers are queried on every call, so repeated get() calls can yield separate
    // view models unless those providers return shared instances.
    return provideswitchToInsightModeViewModel(module, applicationProvider.get(), dataManagerProvider.get(), schedulerProviderProvider.get());
  }

  public static SwitchToInsightModeVM provideswitchToInsightModeViewModel(
      SwitchToInsightModeModule instance, Application application, DataManager dataManager,
      SchedulerProvider schedulerProvider) {
    // checkNotNull throws NullPointerException with this message when the module returns null,
    // because the provide method is not marked @Nullable.
    return Preconditions.checkNotNull(instance.provideSwitchToInsightModeVM(application, dataManager, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to calling the constructor; nothing is resolved until get() is called.
   */
  public static SwitchToInsightModeModule_ProvideswitchToInsightModeViewModelFactory create(
      SwitchToInsightModeModule module, Provider<Application> applicationProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    return new SwitchToInsightModeModule_ProvideswitchToInsightModeViewModelFactory(module, applicationProvider, dataManagerProvider, schedulerProviderProvider);
  }
}
