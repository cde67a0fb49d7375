/*
 * Dagger factory that builds an InstantMeshVM by handing the module's provider method an
 * Application, a DataManager and a SchedulerProvider. Each get() pulls a fresh value from all
 * three providers and calls the module again, so this class caches nothing; any scoping comes from
 * outside it. The static method lets other wiring code call the module directly without creating a
 * factory instance.
 */
package com.android.netgeargenie.wifi.instantmesh;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InstantMeshModule_ProvideWifiViewModel$app_prodReleaseFactory implements Factory<InstantMeshVM> {
  private final InstantMeshModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public InstantMeshModule_ProvideWifiViewModel$app_prodReleaseFactory(InstantMeshModule module,
      Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public InstantMeshVM get() {
    // The three providers are resolved in argument order before the module runs, so a failure in
    // any of them stops construction before the module is called.
    return provideWifiViewModel$app_prodRelease(module, applicationProvider.get(), dataManagerProvider.get(), schedulerProvider.get());
  }

  public static InstantMeshVM provideWifiViewModel$app_prodRelease(
      InstantMeshModule instance, Application application, DataManager dataManager,
      SchedulerProvider schedulerProvider) {
    // Rejects a null from the module with this fixed message, because the @Provides method is not
    // marked @Nullable; a null would otherwise reach callers that expect a ViewModel.
    return Preconditions.checkNotNull(
        instance.provideWifiViewModel$app_prodRelease(application, dataManager, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static InstantMeshModule_ProvideWifiViewModel$app_prodReleaseFactory create(
      InstantMeshModule module, Provider<Application> applicationProvider,
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider) {
    return new InstantMeshModule_ProvideWifiViewModel$app_prodReleaseFactory(module, applicationProvider, dataManagerProvider, schedulerProvider);
  }
}
