package com.android.netgeargenie.staticroute;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies GatewayConfigurationViewModel objects by taking an application, data manager and
 * scheduler provider from their providers and passing them to the module's provider method.
 * Nothing is cached here, so each get call runs the module method again. The static
 * provideGatewayConfigVM can be called without a factory instance. It rejects a null result from
 * the module.
 */
public final class GatewayConfigModule_ProvideGatewayConfigVMFactory implements Factory<GatewayConfigurationViewModel> {
  private final GatewayConfigModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public GatewayConfigModule_ProvideGatewayConfigVMFactory(
      GatewayConfigModule module,
      Provider<Application> applicationProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public GatewayConfigurationViewModel get() {
    // The providers are queried at each get call, not at construction.
    return provideGatewayConfigVM(module, applicationProvider.get(), dataManagerProvider.get(), schedulerProvider.get());
  }

  public static GatewayConfigModule_ProvideGatewayConfigVMFactory create(
      GatewayConfigModule module,
      Provider<Application> applicationProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new GatewayConfigModule_ProvideGatewayConfigVMFactory(module, applicationProvider, dataManagerProvider, schedulerProvider);
  }

  public static GatewayConfigurationViewModel provideGatewayConfigVM(
      GatewayConfigModule instance,
      Application application,
      DataManager dataManager,
      SchedulerProvider schedulerProvider) {
    // A null from the module method throws NullPointerException with this message instead of being
    // injected.
    return Preconditions.checkNotNull(instance.provideGatewayConfigurationViewModel(application, dataManager, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
