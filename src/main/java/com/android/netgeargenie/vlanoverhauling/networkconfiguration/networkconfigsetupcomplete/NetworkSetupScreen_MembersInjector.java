/*
 * Dagger members injector for NetworkSetupScreen, which takes eight dependencies: ConfigVLANVM,
 * DataManager, NetworkSetupVM, NetworkConfigDHCPListVM, RadiusConfiguartionVM,
 * NetworkVlanIpConfigVM, VlanAclVM and WifiNwVM. create and the constructor only store one
 * Provider per dependency. injectMembers later pulls a value from each and writes it into the
 * screen's fields. The static inject methods let a single field be set on its own.
 */
package com.android.netgeargenie.vlanoverhauling.networkconfiguration.networkconfigsetupcomplete;

import com.android.netgeargenie.configvlan.ConfigVLANVM;
import com.android.netgeargenie.configvlan.acl.VlanAclVM;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.orbipro.wifinetwork.WifiNwVM;
import com.android.netgeargenie.radiusconfiguration.RadiusConfiguartionVM;
import com.android.netgeargenie.vlanoverhauling.networkconfiguration.networkconfigstep4.NetworkVlanIpConfigVM;
import com.android.netgeargenie.vlanoverhauling.networkconfiguration.networkconfigstep5.NetworkConfigDHCPListVM;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NetworkSetupScreen_MembersInjector implements MembersInjector<NetworkSetupScreen> {
  private final Provider<ConfigVLANVM> configVLANVMProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<NetworkSetupVM> networkSetupVMProvider;

  private final Provider<NetworkConfigDHCPListVM> networkConfigDHCPListVMProvider;

  private final Provider<RadiusConfiguartionVM> radiusConfigurationVMProvider;

  private final Provider<NetworkVlanIpConfigVM> networkVlanIpConfigVMProvider;

  private final Provider<VlanAclVM> vlanAclVMProvider;

  private final Provider<WifiNwVM> wifiNwVMProvider;

  /**
   * Providers are stored unresolved, so constructing the injector creates none of the eight
   * dependencies; resolution waits for injectMembers.
   */
  public NetworkSetupScreen_MembersInjector(Provider<ConfigVLANVM> configVLANVMProvider,
      Provider<DataManager> dataManagerProvider, Provider<NetworkSetupVM> networkSetupVMProvider,
      Provider<NetworkConfigDHCPListVM> networkConfigDHCPListVMProvider,
      Provider<RadiusConfiguartionVM> radiusConfigurationVMProvider,
      Provider<NetworkVlanIpConfigVM> networkVlanIpConfigVMProvider,
      Provider<VlanAclVM> vlanAclVMProvider, Provider<WifiNwVM> wifiNwVMProvider) {
    this.configVLANVMProvider = configVLANVMProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.networkSetupVMProvider = networkSetupVMProvider;
    this.networkConfigDHCPListVMProvider = networkConfigDHCPListVMProvider;
    this.radiusConfigurationVMProvider = radiusConfigurationVMProvider;
    this.networkVlanIpConfigVMProvider = networkVlanIpConfigVMProvider;
    this.vlanAclVMProvider = vlanAclVMProvider;
    this.wifiNwVMProvider = wifiNwVMProvider;
  }

  /**
   * Static entry point that only forwards to the constructor, keeping the same parameter order.
   */
  public static MembersInjector<NetworkSetupScreen> create(
      Provider<ConfigVLANVM> configVLANVMProvider, Provider<DataManager> dataManagerProvider,
      Provider<NetworkSetupVM> networkSetupVMProvider,
      Provider<NetworkConfigDHCPListVM> networkConfigDHCPListVMProvider,
      Provider<RadiusConfiguartionVM> radiusConfigurationVMProvider,
      Provider<NetworkVlanIpConfigVM> networkVlanIpConfigVMProvider,
      Provider<VlanAclVM> vlanAclVMProvider, Provider<WifiNwVM> wifiNwVMProvider) {
    return new NetworkSetupScreen_MembersInjector(configVLANVMProvider, dataManagerProvider, networkSetupVMProvider, networkConfigDHCPListVMProvider, radiusConfigurationVMProvider, networkVlanIpConfigVMProvider, vlanAclVMProvider, wifiNwVMProvider);
  }

  @Override
  public void injectMembers(NetworkSetupScreen instance) {
    // Fields are filled one by one in this fixed order, with each provider resolved at this point.
    // If one get throws, the fields later in the sequence, down to wifiNwVM, stay unset, while
    // earlier ones keep their values. Calling injectMembers again resolves every provider again
    // and overwrites all eight fields.
    injectConfigVLANVM(instance, configVLANVMProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
    injectNetworkSetupVM(instance, networkSetupVMProvider.get());
    injectNetworkConfigDHCPListVM(instance, networkConfigDHCPListVMProvider.get());
    injectRadiusConfigurationVM(instance, radiusConfigurationVMProvider.get());
    injectNetworkVlanIpConfigVM(instance, networkVlanIpConfigVMProvider.get());
    injectVlanAclVM(instance, vlanAclVMProvider.get());
    injectWifiNwVM(instance, wifiNwVMProvider.get());
  }

  /**
   * Each static setter writes one field directly, so the screen's fields must be accessible from
   * this package and not private. No null check is made on the value.
   */
  public static void injectConfigVLANVM(NetworkSetupScreen instance, ConfigVLANVM configVLANVM) {
    instance.configVLANVM = configVLANVM;
  }

  public static void injectDataManager(NetworkSetupScreen instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectNetworkSetupVM(NetworkSetupScreen instance,
      NetworkSetupVM networkSetupVM) {
    instance.networkSetupVM = networkSetupVM;
  }

  public static void injectNetworkConfigDHCPListVM(NetworkSetupScreen instance,
      NetworkConfigDHCPListVM networkConfigDHCPListVM) {
    instance.networkConfigDHCPListVM = networkConfigDHCPListVM;
  }

  public static void injectRadiusConfigurationVM(NetworkSetupScreen instance,
      RadiusConfiguartionVM radiusConfigurationVM) {
    instance.radiusConfigurationVM = radiusConfigurationVM;
  }

  public static void injectNetworkVlanIpConfigVM(NetworkSetupScreen instance,
      NetworkVlanIpConfigVM networkVlanIpConfigVM) {
    instance.networkVlanIpConfigVM = networkVlanIpConfigVM;
  }

  public static void injectVlanAclVM(NetworkSetupScreen instance, VlanAclVM vlanAclVM) {
    instance.vlanAclVM = vlanAclVM;
  }

  /**
   * Last field written by injectMembers, so it is the one left unset by a failure in any earlier
   * provider.
   */
  public static void injectWifiNwVM(NetworkSetupScreen instance, WifiNwVM wifiNwVM) {
    instance.wifiNwVM = wifiNwVM;
  }
}
