/*
 * Supplies DHCPServerListVM instances to the injector from DHCPServerListModule. On each get it
 * asks the three providers for the application, data manager and scheduler provider, in that
 * order, and hands them to provideDhcpServerListVM. A null result from the module throws with the
 * quoted message. create builds the factory from the module and providers, and the static
 * provideDHCPServerListVM calls the module directly.
 */
package com.android.netgeargenie.br.dhcpserver;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DHCPServerListModule_ProvideDHCPServerListVMFactory implements Factory<DHCPServerListVM> {
  private final DHCPServerListModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public DHCPServerListModule_ProvideDHCPServerListVMFactory(DHCPServerListModule module,
      Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public DHCPServerListVM get() {
    // The dependencies are resolved at get time, not when the factory is built, so the providers
    // only need to produce values once a view model is requested.
    return provideDHCPServerListVM(module, applicationProvider.get(), dataManagerProvider.get(), schedulerProvider.get());
  }

  public static DHCPServerListModule_ProvideDHCPServerListVMFactory create(
      DHCPServerListModule module, Provider<Application> applicationProvider,
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider) {
    return new DHCPServerListModule_ProvideDHCPServerListVMFactory(module, applicationProvider, dataManagerProvider, schedulerProvider);
  }

  public static DHCPServerListVM provideDHCPServerListVM(DHCPServerListModule instance,
      Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
    // Throws instead of returning null, because provideDhcpServerListVM is not marked @Nullable.
    return Preconditions.checkNotNull(instance.provideDhcpServerListVM(application, dataManager, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
