/*
 * Fills a WiredSettings fragment's three injected fields: the device-list view model, the data
 * manager and the port-screens view model. A value is taken from each provider only when
 * injectMembers runs, and each static setter is a single field assignment that can be used alone.
 */
package com.android.netgeargenie.view;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.networkdevicelist.NetworkDeviceListVM;
import com.android.netgeargenie.wired.WiredPortScreensVm;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WiredSettings_MembersInjector implements MembersInjector<WiredSettings> {
  /**
   * Providers are only stored; none is queried until injectMembers.
   */
  private final Provider<NetworkDeviceListVM> networkDeviceListVMProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<WiredPortScreensVm> wiredPortScreensVmProvider;

  public WiredSettings_MembersInjector(
      Provider<NetworkDeviceListVM> networkDeviceListVMProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<WiredPortScreensVm> wiredPortScreensVmProvider) {
    this.networkDeviceListVMProvider = networkDeviceListVMProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.wiredPortScreensVmProvider = wiredPortScreensVmProvider;
  }

  /**
   * Factory form of the constructor, with the same parameter order.
   */
  public static MembersInjector<WiredSettings> create(
      Provider<NetworkDeviceListVM> networkDeviceListVMProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<WiredPortScreensVm> wiredPortScreensVmProvider) {
    return new WiredSettings_MembersInjector(
        networkDeviceListVMProvider, dataManagerProvider, wiredPortScreensVmProvider);
  }

  @Override
  public void injectMembers(WiredSettings instance) {
    // The three assignments are independent of each other; a get() that throws leaves the fields
    // after it unset.
    injectNetworkDeviceListVM(instance, networkDeviceListVMProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
    injectWiredPortScreensVm(instance, wiredPortScreensVmProvider.get());
  }

  public static void injectNetworkDeviceListVM(
      WiredSettings instance, NetworkDeviceListVM networkDeviceListVM) {
    instance.networkDeviceListVM = networkDeviceListVM;
  }

  public static void injectDataManager(WiredSettings instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectWiredPortScreensVm(
      WiredSettings instance, WiredPortScreensVm wiredPortScreensVm) {
    instance.wiredPortScreensVm = wiredPortScreensVm;
  }
}
