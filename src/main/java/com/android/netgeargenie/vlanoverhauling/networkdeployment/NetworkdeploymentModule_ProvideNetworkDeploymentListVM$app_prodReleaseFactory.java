/*
 * Supplies NetworkDeploymentVM instances by calling the module's
 * provideNetworkDeploymentListVM$app_prodRelease method with an Application, a DataManager and a
 * SchedulerProvider, each taken from its own provider. The module is held as an instance because
 * its provide method is an instance method. Each get() resolves all three dependencies and calls
 * the module again. Whether callers share one view model therefore depends on the module and the
 * providers, not on this class. A null result fails with a NullPointerException.
 */
package com.android.netgeargenie.vlanoverhauling.networkdeployment;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkdeploymentModule_ProvideNetworkDeploymentListVM$app_prodReleaseFactory
    implements Factory<NetworkDeploymentVM> {
  private final NetworkdeploymentModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public NetworkdeploymentModule_ProvideNetworkDeploymentListVM$app_prodReleaseFactory(
      NetworkdeploymentModule module, Provider<Application> applicationProvider,
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static NetworkdeploymentModule_ProvideNetworkDeploymentListVM$app_prodReleaseFactory create(
      NetworkdeploymentModule module, Provider<Application> applicationProvider,
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider) {
    return new NetworkdeploymentModule_ProvideNetworkDeploymentListVM$app_prodReleaseFactory(module, applicationProvider, dataManagerProvider, schedulerProvider);
  }

  /**
   * Usable without providers when the three dependencies are already in hand; it rejects a null
   * view model from the module just as get() does.
   */
  public static NetworkDeploymentVM provideNetworkDeploymentListVM$app_prodRelease(
      NetworkdeploymentModule instance, Application application, DataManager dataManager,
      SchedulerProvider schedulerProvider) {
    return Preconditions.checkNotNull(
        instance.provideNetworkDeploymentListVM$app_prodRelease(application, dataManager, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public NetworkDeploymentVM get() {
    // Dependencies are resolved in parameter order on every call: application, then data manager,
    // then scheduler.
    return provideNetworkDeploymentListVM$app_prodRelease(module, applicationProvider.get(), dataManagerProvider.get(), schedulerProvider.get());
  }
}
