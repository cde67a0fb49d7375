package com.android.netgeargenie.staticroute;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Turns a GatewayConfigurationViewModel provider into a ViewModelProvider.Factory by calling the
 * module's factory method. The view model passed in is taken from the provider at get time.
 * Because each get asks the provider again, every call yields a new factory around whatever view
 * model the provider returns.
 */
public final class GatewayConfigModule_RoutingGatewayConfigVMProviderFactory implements Factory<ViewModelProvider.Factory> {
  private final GatewayConfigModule module;

  private final Provider<GatewayConfigurationViewModel> gatewayConfigViewModelProvider;

  public GatewayConfigModule_RoutingGatewayConfigVMProviderFactory(
      GatewayConfigModule module,
      Provider<GatewayConfigurationViewModel> gatewayConfigViewModelProvider) {
    this.module = module;
    this.gatewayConfigViewModelProvider = gatewayConfigViewModelProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    return routingGatewayConfigVMProvider(module, gatewayConfigViewModelProvider.get());
  }

  public static GatewayConfigModule_RoutingGatewayConfigVMProviderFactory create(
      GatewayConfigModule module,
      Provider<GatewayConfigurationViewModel> gatewayConfigViewModelProvider) {
    return new GatewayConfigModule_RoutingGatewayConfigVMProviderFactory(module, gatewayConfigViewModelProvider);
  }

  public static ViewModelProvider.Factory routingGatewayConfigVMProvider(
      GatewayConfigModule instance,
      GatewayConfigurationViewModel gatewayConfigurationViewModel) {
    // A null result is rejected with NullPointerException.
    return Preconditions.checkNotNull(instance.provideViewModelFactory(gatewayConfigurationViewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
