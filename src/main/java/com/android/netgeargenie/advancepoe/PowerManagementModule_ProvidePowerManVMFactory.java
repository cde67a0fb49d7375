/*
 * Adapts providePowerManagementViewModel to Dagger's Factory interface. It stores providers for
 * the application, data manager and scheduler provider, and each get resolves all three and builds
 * a view model through the module. The static providePowerManVM can also be called directly with
 * ready instances, and it rejects a null result.
 */
package com.android.netgeargenie.advancepoe;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PowerManagementModule_ProvidePowerManVMFactory implements Factory<PowerManagementViewModel> {
  private final PowerManagementModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public PowerManagementModule_ProvidePowerManVMFactory(PowerManagementModule module,
      Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static PowerManagementViewModel providePowerManVM(PowerManagementModule instance,
      Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
    return Preconditions.checkNotNull(instance.providePowerManagementViewModel(application, dataManager, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PowerManagementViewModel get() {
    // All three providers are resolved on every call, and the module method constructs a new
    // PowerManagementViewModel each time, so each get yields a distinct instance.
    return providePowerManVM(module, applicationProvider.get(), dataManagerProvider.get(), schedulerProvider.get());
  }

  /**
   * Only stores the arguments; nothing is resolved until get is called.
   */
  public static PowerManagementModule_ProvidePowerManVMFactory create(
      PowerManagementModule module, Provider<Application> applicationProvider,
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider) {
    return new PowerManagementModule_ProvidePowerManVMFactory(module, applicationProvider, dataManagerProvider, schedulerProvider);
  }
}
