/*
 * Supplies a SingleDeviceList with its DataManager and three view models, each taken from its own
 * provider when injectMembers runs. The four static helpers write straight into the target's
 * fields, which therefore must stay visible within the package.
 */
package com.android.netgeargenie.singledevice;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.networkdevicelist.NetworkDeviceListVM;
import com.android.netgeargenie.switchtoinsight.SwitchToInsightModeVM;
import com.android.netgeargenie.wifi.instantmesh.InstantMeshVM;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SingleDeviceList_MembersInjector implements MembersInjector<SingleDeviceList> {
  /**
   * Providers are held rather than instances, so each injectMembers call asks every provider
   * afresh; a scoped provider may return the same object each time, and an unscoped one a new one.
   */
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<NetworkDeviceListVM> networkDeviceListVMProvider;

  private final Provider<SwitchToInsightModeVM> switchToInsightModeVMProvider;

  private final Provider<InstantMeshVM> instantMeshVMProvider;

  public SingleDeviceList_MembersInjector(
      Provider<DataManager> dataManagerProvider,
      Provider<NetworkDeviceListVM> networkDeviceListVMProvider,
      Provider<SwitchToInsightModeVM> switchToInsightModeVMProvider,
      Provider<InstantMeshVM> instantMeshVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.networkDeviceListVMProvider = networkDeviceListVMProvider;
    this.switchToInsightModeVMProvider = switchToInsightModeVMProvider;
    this.instantMeshVMProvider = instantMeshVMProvider;
  }

  /**
   * Static factory that only calls the constructor, passing the providers in the same order.
   */
  public static MembersInjector<SingleDeviceList> create(
      Provider<DataManager> dataManagerProvider,
      Provider<NetworkDeviceListVM> networkDeviceListVMProvider,
      Provider<SwitchToInsightModeVM> switchToInsightModeVMProvider,
      Provider<InstantMeshVM> instantMeshVMProvider) {
    return new SingleDeviceList_MembersInjector(dataManagerProvider, networkDeviceListVMProvider, switchToInsightModeVMProvider, instantMeshVMProvider);
  }

  @Override
  public void injectMembers(SingleDeviceList instance) {
    // Fields are set in a fixed order: DataManager, then the network device list,
    // switch-to-Insight and instant mesh view models; a provider that throws leaves the later
    // fields unset.
    injectDataManager(instance, dataManagerProvider.get());
    injectNetworkDeviceListVM(instance, networkDeviceListVMProvider.get());
    injectSwitchToInsightModeVM(instance, switchToInsightModeVMProvider.get());
    injectInstantMeshVM(instance, instantMeshVMProvider.get());
  }

  /**
   * Each helper overwrites exactly one field, so a single dependency can be set without the
   * others.
   */
  public static void injectDataManager(SingleDeviceList instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectNetworkDeviceListVM(SingleDeviceList instance,
      NetworkDeviceListVM networkDeviceListVM) {
    instance.networkDeviceListVM = networkDeviceListVM;
  }

  public static void injectSwitchToInsightModeVM(SingleDeviceList instance,
      SwitchToInsightModeVM switchToInsightModeVM) {
    instance.switchToInsightModeVM = switchToInsightModeVM;
  }

  public static void injectInstantMeshVM(SingleDeviceList instance,
      InstantMeshVM instantMeshVM) {
    instance.instantMeshVM = instantMeshVM;
  }
}
