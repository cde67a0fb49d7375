/*
 * Fills a NetworkVlanIPConfig instance's dependency fields from two providers. injectMembers asks
 * each provider for a value at call time, the data manager first and then the view model, and
 * hands them to the static injectors. Those injectors write straight into the target's fields, so
 * the fields must be visible within the package. The static create method and the static injectors
 * let a component wire a target without keeping an injector instance.
 */
package com.android.netgeargenie.vlanoverhauling.networkconfiguration.networkconfigstep4;

import com.android.netgeargenie.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NetworkVlanIPConfig_MembersInjector implements MembersInjector<NetworkVlanIPConfig> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<NetworkVlanIpConfigVM> networkVlanIpConfigVMProvider;

  public NetworkVlanIPConfig_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<NetworkVlanIpConfigVM> networkVlanIpConfigVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.networkVlanIpConfigVMProvider = networkVlanIpConfigVMProvider;
  }

  public static MembersInjector<NetworkVlanIPConfig> create(
      Provider<DataManager> dataManagerProvider,
      Provider<NetworkVlanIpConfigVM> networkVlanIpConfigVMProvider) {
    return new NetworkVlanIPConfig_MembersInjector(dataManagerProvider, networkVlanIpConfigVMProvider);
  }

  @Override
  public void injectMembers(NetworkVlanIPConfig instance) {
    // get() runs on every injection, so whether the same data manager comes back each time is up
    // to the provider.
    injectDataManager(instance, dataManagerProvider.get());
    injectNetworkVlanIpConfigVM(instance, networkVlanIpConfigVMProvider.get());
  }

  public static void injectDataManager(NetworkVlanIPConfig instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectNetworkVlanIpConfigVM(NetworkVlanIPConfig instance,
      NetworkVlanIpConfigVM networkVlanIpConfigVM) {
    instance.viewModel = networkVlanIpConfigVM;
  }
}
