/*
 * Fills the two view-model fields of an OrbiSsidDetails instance through Dagger's MembersInjector
 * contract. injectMembers takes one value from each provider and passes it to a static setter, and
 * each setter writes the package-visible field directly. The setters can also be called on their
 * own with any value, for example to put test doubles into the fields.
 */
package com.android.netgeargenie.orbipro.wifinetwork.wifissiddetails;

import com.android.netgeargenie.orbipro.wifinetwork.WifiNwVM;
import com.android.netgeargenie.vlanoverhauling.networklist.VlanNetworkListVM;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrbiSsidDetails_MembersInjector implements MembersInjector<OrbiSsidDetails> {
  private final Provider<WifiNwVM> wifiNwVMProvider;

  private final Provider<VlanNetworkListVM> vlanNetworkListVMProvider;

  public OrbiSsidDetails_MembersInjector(Provider<WifiNwVM> wifiNwVMProvider,
      Provider<VlanNetworkListVM> vlanNetworkListVMProvider) {
    this.wifiNwVMProvider = wifiNwVMProvider;
    this.vlanNetworkListVMProvider = vlanNetworkListVMProvider;
  }

  public static MembersInjector<OrbiSsidDetails> create(Provider<WifiNwVM> wifiNwVMProvider,
      Provider<VlanNetworkListVM> vlanNetworkListVMProvider) {
    return new OrbiSsidDetails_MembersInjector(wifiNwVMProvider, vlanNetworkListVMProvider);
  }

  @Override
  public void injectMembers(OrbiSsidDetails instance) {
    // WifiNwVM is fetched and assigned before VlanNetworkListVM. Whether each get() returns a new
    // object or a shared one depends on the provider.
    injectWifiNwVM(instance, wifiNwVMProvider.get());
    injectVlanListVM(instance, vlanNetworkListVMProvider.get());
  }

  public static void injectVlanListVM(OrbiSsidDetails instance,
      VlanNetworkListVM vlanNetworkListVm) {
    instance.vlanNetworkListVm = vlanNetworkListVm;
  }

  public static void injectWifiNwVM(OrbiSsidDetails instance, WifiNwVM wifiNwVm) {
    instance.wifiNwVm = wifiNwVm;
  }
}
