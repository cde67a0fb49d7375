/*
 * Exposes the traffic module's view model method as a Dagger Factory that holds one provider per
 * constructor argument. Each get resolves the application, data manager and scheduler provider at
 * call time and passes them to the module.
 */
package com.android.netgeargenie.orbipro.traffic;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OrbiTrafficModule_ProvidesVMFactory implements Factory<OrbiTrafficVM> {
  private final OrbiTrafficModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public OrbiTrafficModule_ProvidesVMFactory(OrbiTrafficModule module,
      Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static OrbiTrafficVM providesVM(OrbiTrafficModule instance, Application context,
      DataManager dataManager, SchedulerProvider schedulerProvider) {
    // Preconditions.checkNotNull throws NullPointerException with this message if the module
    // returns null.
    return Preconditions.checkNotNull(instance.createOrbiTrafficVM(context, dataManager, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public OrbiTrafficVM get() {
    // The module's method runs a new expression, so each get yields a separate view model.
    return providesVM(module, applicationProvider.get(), dataManagerProvider.get(), schedulerProvider.get());
  }

  public static OrbiTrafficModule_ProvidesVMFactory create(OrbiTrafficModule module,
      Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new OrbiTrafficModule_ProvidesVMFactory(module, applicationProvider, dataManagerProvider, schedulerProvider);
  }
}
