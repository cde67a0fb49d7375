/*
 * Produces FwCompatibilityVM instances by passing an Application, a DataManager and a
 * SchedulerProvider into FwCompatibilityModule.provideFwCompatibilityVM$app_prodRelease. Nothing
 * is resolved when the factory is built. get() reads the three providers in that order and then
 * calls the static helper, which other code can also call with ready values and no providers. If
 * the module returns null, the helper throws a NullPointerException.
 */
package com.android.netgeargenie.rmadevices.fwcompatibility;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FwCompatibilityModule_ProvideFwCompatibilityVM$app_prodReleaseFactory implements Factory<FwCompatibilityVM> {
  private final FwCompatibilityModule module;

  private final Provider<Application> application;

  private final Provider<DataManager> dataManager;

  private final Provider<SchedulerProvider> schedulerProvider;

  public FwCompatibilityModule_ProvideFwCompatibilityVM$app_prodReleaseFactory(
      FwCompatibilityModule module, Provider<Application> application,
      Provider<DataManager> dataManager, Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.application = application;
    this.dataManager = dataManager;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public FwCompatibilityVM get() {
    // All three providers are asked again on each call, so a new VM is built per get() unless the
    // module hands back a shared one.
    return provideFwCompatibilityVM$app_prodRelease(module, application.get(), dataManager.get(), schedulerProvider.get());
  }

  public static FwCompatibilityVM provideFwCompatibilityVM$app_prodRelease(
      FwCompatibilityModule instance, Application application, DataManager dataManager,
      SchedulerProvider schedulerProvider) {
    return Preconditions.checkNotNull(instance.provideFwCompatibilityVM$app_prodRelease(application, dataManager, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FwCompatibilityModule_ProvideFwCompatibilityVM$app_prodReleaseFactory create(
      FwCompatibilityModule module, Provider<Application> application,
      Provider<DataManager> dataManager, Provider<SchedulerProvider> schedulerProvider) {
    // Each call to create builds a new factory, and no instance is cached.
    return new FwCompatibilityModule_ProvideFwCompatibilityVM$app_prodReleaseFactory(module, application, dataManager, schedulerProvider);
  }
}
