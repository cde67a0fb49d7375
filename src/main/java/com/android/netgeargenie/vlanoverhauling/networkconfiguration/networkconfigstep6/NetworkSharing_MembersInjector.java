/*
 * Dagger field injector for NetworkSharing. injectMembers asks the provider for a view model on
 * every call and hands it to the static injectVlanNetworkListVM, which writes it into the screen's
 * field.
 */
package com.android.netgeargenie.vlanoverhauling.networkconfiguration.networkconfigstep6;

import com.android.netgeargenie.vlanoverhauling.networklist.VlanNetworkListVM;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Field injector for NetworkSharing: sets its one injected field, the network list view model.
 */
public final class NetworkSharing_MembersInjector implements MembersInjector<NetworkSharing> {
  /**
   * Kept as a Provider, not an instance, so the scope of the binding decides whether each
   * injection gets a shared or a fresh view model.
   */
  private final Provider<VlanNetworkListVM> vlanNetworkListVMProvider;

  public NetworkSharing_MembersInjector(Provider<VlanNetworkListVM> vlanNetworkListVMProvider) {
    this.vlanNetworkListVMProvider = vlanNetworkListVMProvider;
  }

  public static MembersInjector<NetworkSharing> create(
      Provider<VlanNetworkListVM> vlanNetworkListVMProvider) {
    return new NetworkSharing_MembersInjector(vlanNetworkListVMProvider);
  }

  @Override
  public void injectMembers(NetworkSharing instance) {
    injectVlanNetworkListVM(instance, vlanNetworkListVMProvider.get());
  }

  /**
   * Static so generated components can inject an instance they already hold without building this
   * class.
   */
  public static void injectVlanNetworkListVM(NetworkSharing instance,
      VlanNetworkListVM vlanNetworkListVM) {
    instance.vlanNetworkListVM = vlanNetworkListVM;
  }
}
