/*
 * Builds the firmware-policy view model on demand. get() resolves the application, data manager
 * and scheduler provider from their providers at call time and passes them to the module's
 * provider method through the static helper. Nothing is cached in this class, so every get() call
 * asks the module again, and the module constructs a new view model each time.
 */
package com.android.netgeargenie.firmware.firmwarepolicy;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FwPolicyActivityModule_ProvideFwPolicyViewModelFactory implements Factory<FwPolicyViewModel> {
  private final FwPolicyActivityModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  public FwPolicyActivityModule_ProvideFwPolicyViewModelFactory(FwPolicyActivityModule module,
      Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  @Override
  public FwPolicyViewModel get() {
    // Providers are resolved in argument order, so a failure in an earlier provider stops the
    // later ones from being asked.
    return provideFwPolicyViewModel(module, applicationProvider.get(), dataManagerProvider.get(), schedulerProviderProvider.get());
  }

  public static FwPolicyActivityModule_ProvideFwPolicyViewModelFactory create(
      FwPolicyActivityModule module, Provider<Application> applicationProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    return new FwPolicyActivityModule_ProvideFwPolicyViewModelFactory(module, applicationProvider, dataManagerProvider, schedulerProviderProvider);
  }

  public static FwPolicyViewModel provideFwPolicyViewModel(FwPolicyActivityModule instance,
      Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
    // A null from the module fails here with a NullPointerException rather than reaching the
    // screen.
    return Preconditions.checkNotNull(instance.provideFwPolicyViewModel(application, dataManager, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
