/*
 * Builds the AdvanceMeshVM by passing the Application, DataManager and SchedulerProvider into the
 * module's provideAdvanceMeshVM method. The three inputs are held as providers and resolved only
 * inside get(), in the order application, data manager, scheduler. The static method lets callers
 * pass ready instances and bypass the providers. Either way, the module's result is checked for
 * null before it is returned.
 */
package com.android.netgeargenie.wifi.instantmesh.advancemesh;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements Factory, so one instance can be asked repeatedly; whether each call yields a fresh
 * view model depends only on what the module method does.
 */
public final class AdvanceMeshModule_ProvideAdvanceMeshVM$app_prodReleaseFactory implements Factory<AdvanceMeshVM> {
  private final AdvanceMeshModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public AdvanceMeshModule_ProvideAdvanceMeshVM$app_prodReleaseFactory(AdvanceMeshModule module,
      Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static AdvanceMeshModule_ProvideAdvanceMeshVM$app_prodReleaseFactory create(AdvanceMeshModule module,
      Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new AdvanceMeshModule_ProvideAdvanceMeshVM$app_prodReleaseFactory(module, applicationProvider, dataManagerProvider, schedulerProvider);
  }

  public static AdvanceMeshVM provideAdvanceMeshVM$app_prodRelease(AdvanceMeshModule instance,
      Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message
    // instead of handing null to the injector.
    return Preconditions.checkNotNull(instance.provideAdvanceMeshVM$app_prodRelease(application, dataManager, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AdvanceMeshVM get() {
    // Each get() calls get() on all three providers, so any work they do runs again on every
    // request.
    return provideAdvanceMeshVM$app_prodRelease(module, applicationProvider.get(), dataManagerProvider.get(), schedulerProvider.get());
  }
}
