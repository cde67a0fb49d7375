/*
 * Fills the five injected fields of a VlanNetworkList from providers. The constructor, or create,
 * stores one provider for each dependency. injectMembers calls get() on each provider and passes
 * the value to the matching static setter. The order is the data manager, then this package's view
 * model, then the three other view models. The static setters assign the fields directly, so one
 * of them can also be called alone to set a single field.
 */
package com.android.netgeargenie.vlanoverhauling.networklist;

import com.android.netgeargenie.configvlan.ConfigVLANVM;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.networkdevicelist.NetworkDeviceListVM;
import com.android.netgeargenie.vlan.VlanListVM;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VlanNetworkList_MembersInjector implements MembersInjector<VlanNetworkList> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<VlanNetworkListVM> vlanNetworkListVMProvider;

  private final Provider<NetworkDeviceListVM> networkDeviceListVMProvider;

  private final Provider<VlanListVM> vlanListVMProvider;

  private final Provider<ConfigVLANVM> configVLANVMProvider;

  /**
   * Keeps providers, not values. Each injectMembers call asks them again, and whether that gives a
   * new or a shared object depends on the provider.
   */
  public VlanNetworkList_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<VlanNetworkListVM> vlanNetworkListVMProvider,
      Provider<NetworkDeviceListVM> networkDeviceListVMProvider,
      Provider<VlanListVM> vlanListVMProvider,
      Provider<ConfigVLANVM> configVLANVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.vlanNetworkListVMProvider = vlanNetworkListVMProvider;
    this.networkDeviceListVMProvider = networkDeviceListVMProvider;
    this.vlanListVMProvider = vlanListVMProvider;
    this.configVLANVMProvider = configVLANVMProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<VlanNetworkList> create(
      Provider<DataManager> dataManagerProvider,
      Provider<VlanNetworkListVM> vlanNetworkListVMProvider,
      Provider<NetworkDeviceListVM> networkDeviceListVMProvider,
      Provider<VlanListVM> vlanListVMProvider,
      Provider<ConfigVLANVM> configVLANVMProvider) {
    return new VlanNetworkList_MembersInjector(dataManagerProvider, vlanNetworkListVMProvider, networkDeviceListVMProvider, vlanListVMProvider, configVLANVMProvider);
  }

  @Override
  public void injectMembers(VlanNetworkList instance) {
    // Each get() runs here, at injection time, not when the injector is built.
    injectDataManager(instance, dataManagerProvider.get());
    injectVlanNetworkListVM(instance, vlanNetworkListVMProvider.get());
    injectNetworkDeviceListVM(instance, networkDeviceListVMProvider.get());
    injectVlanListVM(instance, vlanListVMProvider.get());
    injectConfigVLANVM(instance, configVLANVMProvider.get());
  }

  public static void injectConfigVLANVM(VlanNetworkList instance, ConfigVLANVM configVLANVM) {
    // Writes the field directly, with no null check, so a null from the provider is stored as it
    // is.
    instance.configVLANVM = configVLANVM;
  }

  public static void injectDataManager(VlanNetworkList instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectNetworkDeviceListVM(VlanNetworkList instance,
      NetworkDeviceListVM networkDeviceListVM) {
    instance.networkDeviceListVM = networkDeviceListVM;
  }

  public static void injectVlanListVM(VlanNetworkList instance, VlanListVM vlanListVM) {
    instance.vlanListVM = vlanListVM;
  }

  public static void injectVlanNetworkListVM(VlanNetworkList instance,
      VlanNetworkListVM vlanNetworkListVM) {
    instance.vlanNetworkListVM = vlanNetworkListVM;
  }
}
