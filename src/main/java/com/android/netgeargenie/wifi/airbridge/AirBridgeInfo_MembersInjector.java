/*
 * Injects an AirBridgeInfo by writing its data manager and AirBridgeVM fields straight from two
 * providers. It does not call BaseActivity_MembersInjector, so no inherited fields are set here.
 * The static inject methods allow the same writes to be done with objects obtained elsewhere.
 */
package com.android.netgeargenie.wifi.airbridge;

import com.android.netgeargenie.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AirBridgeInfo_MembersInjector implements MembersInjector<AirBridgeInfo> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<AirBridgeVM> airBridgeVMProvider;

  public AirBridgeInfo_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<AirBridgeVM> airBridgeVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.airBridgeVMProvider = airBridgeVMProvider;
  }

  public static MembersInjector<AirBridgeInfo> create(Provider<DataManager> dataManagerProvider,
      Provider<AirBridgeVM> airBridgeVMProvider) {
    return new AirBridgeInfo_MembersInjector(dataManagerProvider, airBridgeVMProvider);
  }

  @Override
  public void injectMembers(AirBridgeInfo instance) {
    // Each field gets the provider's current result, and neither value is checked for null before
    // it is assigned.
    injectDataManager(instance, dataManagerProvider.get());
    injectAirBridgeVM(instance, airBridgeVMProvider.get());
  }

  public static void injectDataManager(AirBridgeInfo instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectAirBridgeVM(AirBridgeInfo instance, AirBridgeVM airBridgeVM) {
    instance.airBridgeVM = airBridgeVM;
  }
}
