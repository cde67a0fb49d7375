/*
 * Dagger members injector for NetworkConfStep3. It holds one Provider per dependency and, on
 * injectMembers, pulls an instance from each and assigns it straight into the matching field of
 * the target. Whether the four values are fresh or shared across calls depends on the providers'
 * scopes, not on this class.
 */
package com.android.netgeargenie.vlanoverhauling.networkconfiguration;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.orbipro.wifinetwork.WifiNwVM;
import com.android.netgeargenie.wifi.WifiVM;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NetworkConfStep3_MembersInjector implements MembersInjector<NetworkConfStep3> {
  private final Provider<NetworkConfStep3VM> networkConfStep3VMProvider;

  private final Provider<WifiVM> wifiVMProvider;

  private final Provider<WifiNwVM> wifiNwVMProvider;

  private final Provider<DataManager> dataManagerProvider;

  public NetworkConfStep3_MembersInjector(
      Provider<NetworkConfStep3VM> networkConfStep3VMProvider,
      Provider<WifiVM> wifiVMProvider,
      Provider<WifiNwVM> wifiNwVMProvider,
      Provider<DataManager> dataManagerProvider) {
    this.networkConfStep3VMProvider = networkConfStep3VMProvider;
    this.wifiVMProvider = wifiVMProvider;
    this.wifiNwVMProvider = wifiNwVMProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<NetworkConfStep3> create(
      Provider<NetworkConfStep3VM> networkConfStep3VMProvider,
      Provider<WifiVM> wifiVMProvider,
      Provider<WifiNwVM> wifiNwVMProvider,
      Provider<DataManager> dataManagerProvider) {
    return new NetworkConfStep3_MembersInjector(networkConfStep3VMProvider, wifiVMProvider, wifiNwVMProvider, dataManagerProvider);
  }

  @Override
  public void injectMembers(NetworkConfStep3 instance) {
    // Fields are set in this order, viewModel first and dataManager last. A provider that throws
    // leaves the later fields unset.
    injectNetworkConfStep3VM(instance, networkConfStep3VMProvider.get());
    injectWifiVM(instance, wifiVMProvider.get());
    injectWifiNwVM(instance, wifiNwVMProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
  }

  /**
   * Assigns directly, so the target fields must stay non-private and visible from this package.
   * The static setters let each field be injected on its own.
   */
  public static void injectNetworkConfStep3VM(NetworkConfStep3 instance,
      NetworkConfStep3VM networkConfStep3VM) {
    instance.viewModel = networkConfStep3VM;
  }

  public static void injectWifiVM(NetworkConfStep3 instance, WifiVM wifiVM) {
    instance.wifiVM = wifiVM;
  }

  public static void injectWifiNwVM(NetworkConfStep3 instance, WifiNwVM wifiNwVM) {
    instance.wifiNwVM = wifiNwVM;
  }

  public static void injectDataManager(NetworkConfStep3 instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
