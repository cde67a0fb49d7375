/*
 * Builds a PoeScheduleVM through PoeScheduleModule. get() fetches the Application, DataManager and
 * SchedulerProvider from their providers, in that order, and passes them to the module's
 * providePoeScheduleViewModel. The static helper lets a caller that already holds the three
 * dependencies build the view model without providers. create() is the static entry point for
 * wiring this factory.
 */
package com.android.netgeargenie.poeschedule;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PoeScheduleModule_ProvidePoeScheduleViewModelFactory implements Factory<PoeScheduleVM> {
  private final PoeScheduleModule module;

  /**
   * The providers are stored instead of their values, so each dependency is resolved again at
   * every get() call rather than when this factory is built.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  public PoeScheduleModule_ProvidePoeScheduleViewModelFactory(PoeScheduleModule module,
      Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  public static PoeScheduleVM providePoeScheduleViewModel(PoeScheduleModule instance,
      Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
    // If the module returns null, this throws a NullPointerException with this message instead of
    // handing out a missing view model.
    return Preconditions.checkNotNull(instance.providePoeScheduleViewModel(application, dataManager, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PoeScheduleVM get() {
    // The arguments are resolved left to right, which matches the parameter order of
    // providePoeScheduleViewModel.
    return providePoeScheduleViewModel(module, applicationProvider.get(), dataManagerProvider.get(), schedulerProviderProvider.get());
  }

  public static PoeScheduleModule_ProvidePoeScheduleViewModelFactory create(PoeScheduleModule module,
      Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    return new PoeScheduleModule_ProvidePoeScheduleViewModelFactory(module, applicationProvider, dataManagerProvider, schedulerProviderProvider);
  }
}
