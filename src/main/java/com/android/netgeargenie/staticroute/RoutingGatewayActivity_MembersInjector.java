/*
 * Fills RoutingGatewayActivity's injected fields from three Dagger providers. injectMembers sets
 * the two BaseActivity members through BaseActivity_MembersInjector first, then the gateway
 * configuration view model. get() is called on each provider for every injection, so sharing of
 * instances depends on the providers' bindings.
 */
package com.android.netgeargenie.staticroute;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RoutingGatewayActivity_MembersInjector implements MembersInjector<RoutingGatewayActivity> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVmProvider;

  private final Provider<GatewayConfigurationViewModel> gatewayConfigViewModelProvider;

  public RoutingGatewayActivity_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVmProvider,
      Provider<GatewayConfigurationViewModel> gatewayConfigViewModelProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVmProvider = supportAccessVmProvider;
    this.gatewayConfigViewModelProvider = gatewayConfigViewModelProvider;
  }

  public static MembersInjector<RoutingGatewayActivity> create(
      Provider<DataManager> dataManagerProvider, Provider<SupportAccessVM> supportAccessVmProvider,
      Provider<GatewayConfigurationViewModel> gatewayConfigViewModelProvider) {
    // Static factory that does the same as the constructor.
    return new RoutingGatewayActivity_MembersInjector(dataManagerProvider, supportAccessVmProvider, gatewayConfigViewModelProvider);
  }

  @Override
  public void injectMembers(RoutingGatewayActivity instance) {
    // The inherited members are filled before the subclass field.
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVmProvider.get());
    injectMGatewayConfigViewModel(instance, gatewayConfigViewModelProvider.get());
  }

  public static void injectMGatewayConfigViewModel(RoutingGatewayActivity instance,
      GatewayConfigurationViewModel gatewayConfigurationViewModel) {
    // Direct assignment from this class in the same package requires gatewayConfigViewModel to
    // stay non-private; the static method can also set the view model without touching the
    // base-class members.
    instance.gatewayConfigViewModel = gatewayConfigurationViewModel;
  }
}
