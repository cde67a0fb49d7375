/*
 * Dagger factory that produces a RoutingVLANViewModel by calling the module's provider method with
 * values from the application, data manager and scheduler providers. get resolves the three
 * dependencies on every call and passes them to the static method, which the component can also
 * call directly. The module method constructs a new instance each time, so repeated get calls give
 * distinct view models.
 */
package com.android.netgeargenie.staticroute;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RoutingVLANViewModule_ProvideRoutingVLANVMFactory implements Factory<RoutingVLANViewModel> {
  private final RoutingVLANViewModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  /**
   * Keeps the module and the providers; nothing is resolved until get is called.
   */
  public RoutingVLANViewModule_ProvideRoutingVLANVMFactory(RoutingVLANViewModule module,
      Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  @Override
  public RoutingVLANViewModel get() {
    // Dependencies are resolved in argument order each time get runs; none are cached here.
    return provideRoutingVLANVM(module, applicationProvider.get(), dataManagerProvider.get(), schedulerProviderProvider.get());
  }

  public static RoutingVLANViewModule_ProvideRoutingVLANVMFactory create(
      RoutingVLANViewModule module, Provider<Application> applicationProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    return new RoutingVLANViewModule_ProvideRoutingVLANVMFactory(module, applicationProvider, dataManagerProvider, schedulerProviderProvider);
  }

  public static RoutingVLANViewModel provideRoutingVLANVM(RoutingVLANViewModule module,
      Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
    // A null from the module method becomes a NullPointerException with this message, so a null
    // view model never reaches callers. It calls provideRoutingVLANViewModel even though its own
    // name differs.
    return Preconditions.checkNotNull(module.provideRoutingVLANViewModel(application, dataManager, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
