/*
 * Produces a LoadBalancingVM by passing an Application, a DataManager and a SchedulerProvider to
 * LoadBalancingModule's provide method. The instance path through get() resolves each dependency
 * from its Provider on every call, while the static path takes ready values, so a caller already
 * holding them can skip the Providers. Both paths go through the same null check, so the module
 * method may not return null.
 */
package com.android.netgeargenie.wifi.loadbalancing;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoadBalancingModule_ProvideLoadBalancingModel$app_prodReleaseFactory implements Factory<LoadBalancingVM> {
  private final LoadBalancingModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  /**
   * Only stores the four references; no Provider is queried until get() runs.
   */
  public LoadBalancingModule_ProvideLoadBalancingModel$app_prodReleaseFactory(
      LoadBalancingModule module, Provider<Application> applicationProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  @Override
  public LoadBalancingVM get() {
    // Dependencies resolve left to right: Application, then DataManager, then SchedulerProvider;
    // an exception from any of them stops the call before the module is reached.
    return provideLoadBalancingModel$app_prodRelease(module, applicationProvider.get(), dataManagerProvider.get(), schedulerProviderProvider.get());
  }

  public static LoadBalancingModule_ProvideLoadBalancingModel$app_prodReleaseFactory create(
      LoadBalancingModule module, Provider<Application> applicationProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    return new LoadBalancingModule_ProvideLoadBalancingModel$app_prodReleaseFactory(module, applicationProvider, dataManagerProvider, schedulerProviderProvider);
  }

  public static LoadBalancingVM provideLoadBalancingModel$app_prodRelease(
      LoadBalancingModule instance, Application application, DataManager dataManager,
      SchedulerProvider provider) {
    return Preconditions.checkNotNull(instance.provideLoadBalancingModel$app_prodRelease(application, dataManager, provider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
