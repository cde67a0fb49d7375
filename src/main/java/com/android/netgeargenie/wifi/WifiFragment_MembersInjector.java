/*
 * Dagger members injector for WifiFragment that sets six fields: DataManager and five view models.
 * injectMembers calls get() on each stored provider once, in a fixed order, and assigns each
 * result through this class's static setters. Each setter writes the fragment's field directly, so
 * those fields must stay visible to this package.
 */
package com.android.netgeargenie.wifi;

import com.android.netgeargenie.connectedclientslist.ClientsListVM;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.networkdevicelist.NetworkDeviceListVM;
import com.android.netgeargenie.wifi.loadbalancing.LoadBalancingVM;
import com.android.netgeargenie.wifi.urlfiltering.UrlFilteringVM;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WifiFragment_MembersInjector implements MembersInjector<WifiFragment> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<WifiVM> wifiVMProvider;

  private final Provider<UrlFilteringVM> urlFilteringVMProvider;

  private final Provider<NetworkDeviceListVM> networkDeviceListVMProvider;

  private final Provider<LoadBalancingVM> loadBalancingVMProvider;

  private final Provider<ClientsListVM> clientsListVMProvider;

  /**
   * Stores all six providers in the same order in which injectMembers later uses them.
   */
  public WifiFragment_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<WifiVM> wifiVMProvider, Provider<UrlFilteringVM> urlFilteringVMProvider,
      Provider<NetworkDeviceListVM> networkDeviceListVMProvider,
      Provider<LoadBalancingVM> loadBalancingVMProvider,
      Provider<ClientsListVM> clientsListVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.wifiVMProvider = wifiVMProvider;
    this.urlFilteringVMProvider = urlFilteringVMProvider;
    this.networkDeviceListVMProvider = networkDeviceListVMProvider;
    this.loadBalancingVMProvider = loadBalancingVMProvider;
    this.clientsListVMProvider = clientsListVMProvider;
  }

  /**
   * Static factory that gives the same result as calling the constructor with the same six
   * providers.
   */
  public static MembersInjector<WifiFragment> create(Provider<DataManager> dataManagerProvider,
      Provider<WifiVM> wifiVMProvider, Provider<UrlFilteringVM> urlFilteringVMProvider,
      Provider<NetworkDeviceListVM> networkDeviceListVMProvider,
      Provider<LoadBalancingVM> loadBalancingVMProvider,
      Provider<ClientsListVM> clientsListVMProvider) {
    return new WifiFragment_MembersInjector(dataManagerProvider, wifiVMProvider, urlFilteringVMProvider, networkDeviceListVMProvider, loadBalancingVMProvider, clientsListVMProvider);
  }

  @Override
  public void injectMembers(WifiFragment instance) {
    // The order runs from dataManager through wifiVM, urlFilteringVM, networkDeviceListVM and
    // loadBalancingVM to clientsListVM; a get() that throws leaves the fields after it unset.
    injectDataManager(instance, dataManagerProvider.get());
    injectWifiVM(instance, wifiVMProvider.get());
    injectUrlFilteringVM(instance, urlFilteringVMProvider.get());
    injectNetworkDeviceListVM(instance, networkDeviceListVMProvider.get());
    injectLoadBalancingVM(instance, loadBalancingVMProvider.get());
    injectClientsListVM(instance, clientsListVMProvider.get());
  }

  /**
   * Each static setter can also be called on its own to set a single field, without the other
   * providers.
   */
  public static void injectDataManager(WifiFragment instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  /**
   * Assigns whatever instance the provider returned; whether it is shared with other screens
   * depends on the binding's scope.
   */
  public static void injectWifiVM(WifiFragment instance, WifiVM wifiVM) {
    instance.wifiVM = wifiVM;
  }

  public static void injectUrlFilteringVM(WifiFragment instance, UrlFilteringVM urlFilteringVM) {
    instance.urlFilteringVM = urlFilteringVM;
  }

  public static void injectNetworkDeviceListVM(WifiFragment instance,
      NetworkDeviceListVM networkDeviceListVM) {
    instance.networkDeviceListVM = networkDeviceListVM;
  }

  public static void injectLoadBalancingVM(WifiFragment instance, LoadBalancingVM loadBalancingVM) {
    instance.loadBalancingVM = loadBalancingVM;
  }

  public static void injectClientsListVM(WifiFragment instance, ClientsListVM clientsListVM) {
    instance.clientsListVM = clientsListVM;
  }
}
