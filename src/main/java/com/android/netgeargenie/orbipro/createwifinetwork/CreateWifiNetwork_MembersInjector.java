/*
 * Fills the @Inject viewModel field of CreateWifiNetwork from a provider, taking one view model
 * per injectMembers call.
 */
package com.android.netgeargenie.orbipro.createwifinetwork;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateWifiNetwork_MembersInjector implements MembersInjector<CreateWifiNetwork> {
  private final Provider<CreateWifiNetworkViewModel> viewModelProvider;

  public CreateWifiNetwork_MembersInjector(
      Provider<CreateWifiNetworkViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<CreateWifiNetwork> create(
      Provider<CreateWifiNetworkViewModel> viewModelProvider) {
    return new CreateWifiNetwork_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(CreateWifiNetwork instance) {
    injectCreateWifiNetworkVM(instance, viewModelProvider.get());
  }

  public static void injectCreateWifiNetworkVM(CreateWifiNetwork instance,
      Object viewModel) {
    // This direct assignment works because viewModel has package access and this class is in the
    // same package; the Object parameter is cast back to the view model type.
    instance.viewModel = (CreateWifiNetworkViewModel) viewModel;
  }
}
