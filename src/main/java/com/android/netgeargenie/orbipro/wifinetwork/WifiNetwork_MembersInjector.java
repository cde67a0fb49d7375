/*
 * Fills a WifiNetwork's three injected fields (Wi-Fi view model, connected-clients view model and
 * data manager) from providers. injectMembers asks each provider for a value on every call, in
 * that order. The static inject methods only assign fields, so they can also be called directly.
 */
package com.android.netgeargenie.orbipro.wifinetwork;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.orbipro.connectedclients.ConnectedClientsVM;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WifiNetwork_MembersInjector implements MembersInjector<WifiNetwork> {
  private final Provider<WifiNwVM> wifiNwVmProvider;

  private final Provider<ConnectedClientsVM> connectedClientsVmProvider;

  private final Provider<DataManager> dataManagerProvider;

  /**
   * Stores the providers without calling them; values are obtained only when injectMembers runs.
   */
  public WifiNetwork_MembersInjector(Provider<WifiNwVM> wifiNwVmProvider,
      Provider<ConnectedClientsVM> connectedClientsVmProvider,
      Provider<DataManager> dataManagerProvider) {
    this.wifiNwVmProvider = wifiNwVmProvider;
    this.connectedClientsVmProvider = connectedClientsVmProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<WifiNetwork> create(Provider<WifiNwVM> wifiNwVmProvider,
      Provider<ConnectedClientsVM> connectedClientsVmProvider,
      Provider<DataManager> dataManagerProvider) {
    return new WifiNetwork_MembersInjector(wifiNwVmProvider, connectedClientsVmProvider, dataManagerProvider);
  }

  /**
   * Each call fetches values from the providers again. Whether these are new instances depends on
   * how the providers are bound.
   */
  @Override
  public void injectMembers(WifiNetwork instance) {
    injectWifiNwVM(instance, wifiNwVmProvider.get());
    injectConnectedClientsVM(instance, connectedClientsVmProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
  }

  public static void injectWifiNwVM(WifiNetwork instance, WifiNwVM wifiNwVM) {
    instance.wifiNwVm = wifiNwVM;
  }

  public static void injectConnectedClientsVM(WifiNetwork instance,
      ConnectedClientsVM connectedClientsVM) {
    instance.connectedClientsVm = connectedClientsVM;
  }

  public static void injectDataManager(WifiNetwork instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
