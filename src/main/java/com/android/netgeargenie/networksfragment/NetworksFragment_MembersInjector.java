/*
 * Fills a NetworksFragment's dataManager and viewModel fields from two Dagger providers.
 * injectMembers takes one value from each provider and passes it to the matching static setter, so
 * either setter can also assign its field directly without going through a provider.
 */
package com.android.netgeargenie.networksfragment;

import com.android.netgeargenie.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NetworksFragment_MembersInjector implements MembersInjector<NetworksFragment> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<NetworksVM> networksVMProvider;

  public NetworksFragment_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<NetworksVM> networksVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.networksVMProvider = networksVMProvider;
  }

  public static MembersInjector<NetworksFragment> create(
      Provider<DataManager> dataManagerProvider, Provider<NetworksVM> networksVMProvider) {
    return new NetworksFragment_MembersInjector(dataManagerProvider, networksVMProvider);
  }

  @Override
  public void injectMembers(NetworksFragment instance) {
    // Each get() asks the provider again on every injectMembers call, so the fragment receives
    // whatever instance the provider hands out at that moment.
    injectDataManager(instance, dataManagerProvider.get());
    injectNetworksVM(instance, networksVMProvider.get());
  }

  public static void injectDataManager(NetworksFragment instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectNetworksVM(NetworksFragment instance, NetworksVM networksVM) {
    // The NetworksVM is stored in the fragment field named viewModel, not in one named after the
    // provider.
    instance.viewModel = networksVM;
  }
}
