/*
 * Performs member injection for AirBridgeGroupsActivity, setting four fields from three providers.
 * dataManagerProvider is read twice, once for the base-activity field and once for the activity's
 * own dataManager.
 */
package com.android.netgeargenie.wifi.airbridge;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AirBridgeGroupsActivity_MembersInjector implements MembersInjector<AirBridgeGroupsActivity> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  private final Provider<AirBridgeVM> airBridgeVMProvider;

  /**
   * Stores the three providers without consulting them, so an exception thrown by a provider
   * surfaces during injectMembers, not here.
   */
  public AirBridgeGroupsActivity_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<AirBridgeVM> airBridgeVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
    this.airBridgeVMProvider = airBridgeVMProvider;
  }

  @Override
  public void injectMembers(AirBridgeGroupsActivity instance) {
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
    // The class's own fields are set after the base-class ones, so once injectMembers returns, all
    // four hold values taken from the providers.
    injectDataManager(instance, dataManagerProvider.get());
    injectAirBridgeVM(instance, airBridgeVMProvider.get());
  }

  public static MembersInjector<AirBridgeGroupsActivity> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<AirBridgeVM> airBridgeVMProvider) {
    return new AirBridgeGroupsActivity_MembersInjector(dataManagerProvider, supportAccessVMProvider, airBridgeVMProvider);
  }

  /**
   * Public and static so it can be called without an injector instance; it writes the non-private
   * airBridgeVM field directly.
   */
  public static void injectAirBridgeVM(AirBridgeGroupsActivity instance,
      AirBridgeVM airBridgeVM) {
    instance.airBridgeVM = airBridgeVM;
  }

  public static void injectDataManager(AirBridgeGroupsActivity instance,
      DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
