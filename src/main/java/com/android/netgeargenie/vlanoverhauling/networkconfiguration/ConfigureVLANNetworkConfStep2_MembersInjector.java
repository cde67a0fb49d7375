/*
 * Sets up the five dependencies of ConfigureVLANNetworkConfStep2 through Dagger's MembersInjector.
 * It keeps one Provider per dependency, and injectMembers takes a value from each provider and
 * writes it straight into the matching field of the given instance. The static inject methods can
 * also set a single field on their own.
 */
package com.android.netgeargenie.vlanoverhauling.networkconfiguration;

import com.android.netgeargenie.configvlan.ConfigVLANVM;
import com.android.netgeargenie.configvlan.acl.VlanAclVM;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.orbipro.satellite.SatellitesVM;
import com.android.netgeargenie.wired.WiredPortScreensVm;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConfigureVLANNetworkConfStep2_MembersInjector
    implements MembersInjector<ConfigureVLANNetworkConfStep2> {
  private final Provider<ConfigVLANVM> configVLANVMProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<VlanAclVM> vlanAclVMProvider;

  private final Provider<WiredPortScreensVm> wiredPortScreensVmProvider;

  private final Provider<SatellitesVM> satellitesVMProvider;

  /**
   * The providers are only stored here, so no dependency is fetched until injectMembers runs.
   */
  public ConfigureVLANNetworkConfStep2_MembersInjector(
      Provider<ConfigVLANVM> configVLANVMProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<VlanAclVM> vlanAclVMProvider,
      Provider<WiredPortScreensVm> wiredPortScreensVmProvider,
      Provider<SatellitesVM> satellitesVMProvider) {
    this.configVLANVMProvider = configVLANVMProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.vlanAclVMProvider = vlanAclVMProvider;
    this.wiredPortScreensVmProvider = wiredPortScreensVmProvider;
    this.satellitesVMProvider = satellitesVMProvider;
  }

  /**
   * Builds a new injector on every call; it does the same as calling the constructor directly.
   */
  public static MembersInjector<ConfigureVLANNetworkConfStep2> create(
      Provider<ConfigVLANVM> configVLANVMProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<VlanAclVM> vlanAclVMProvider,
      Provider<WiredPortScreensVm> wiredPortScreensVmProvider,
      Provider<SatellitesVM> satellitesVMProvider) {
    return new ConfigureVLANNetworkConfStep2_MembersInjector(configVLANVMProvider,
        dataManagerProvider, vlanAclVMProvider, wiredPortScreensVmProvider, satellitesVMProvider);
  }

  /**
   * Calls get() on each provider once, in this fixed order, on every call. Whether get() returns a
   * new object or a shared one depends on how that binding is scoped. The target's fields stay
   * null until this method has run.
   */
  @Override
  public void injectMembers(ConfigureVLANNetworkConfStep2 instance) {
    injectConfigVLANVM(instance, configVLANVMProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
    injectVlanAclVM(instance, vlanAclVMProvider.get());
    injectWiredPortScreensVm(instance, wiredPortScreensVmProvider.get());
    injectSatellitesVM(instance, satellitesVMProvider.get());
  }

  /**
   * Because each method writes the field directly, the target fields must not be private. Renaming
   * one of them in ConfigureVLANNetworkConfStep2 requires the matching change here.
   */
  public static void injectConfigVLANVM(ConfigureVLANNetworkConfStep2 instance,
      ConfigVLANVM configVLANVM) {
    instance.configVlanVm = configVLANVM;
  }

  public static void injectDataManager(ConfigureVLANNetworkConfStep2 instance,
      DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectVlanAclVM(ConfigureVLANNetworkConfStep2 instance,
      VlanAclVM vlanAclVM) {
    instance.vlanAclVm = vlanAclVM;
  }

  public static void injectWiredPortScreensVm(ConfigureVLANNetworkConfStep2 instance,
      WiredPortScreensVm wiredPortScreensVm) {
    instance.wiredPortScreensVm = wiredPortScreensVm;
  }

  public static void injectSatellitesVM(ConfigureVLANNetworkConfStep2 instance,
      SatellitesVM satellitesVM) {
    instance.satellitesVm = satellitesVM;
  }
}
