/*
 * Fills the injectable fields of an AddAirBridgeGroup activity. injectMembers sets the inherited
 * data manager and support-access model through BaseActivity_MembersInjector, then the class's own
 * dataManager and airBridgeVM. The three providers are kept from construction and queried on every
 * injectMembers call. Nothing is cached between calls.
 */
package com.android.netgeargenie.wifi.airbridge;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddAirBridgeGroup_MembersInjector implements MembersInjector<AddAirBridgeGroup> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  private final Provider<AirBridgeVM> airBridgeVMProvider;

  public AddAirBridgeGroup_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<AirBridgeVM> airBridgeVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
    this.airBridgeVMProvider = airBridgeVMProvider;
  }

  public static MembersInjector<AddAirBridgeGroup> create(
      Provider<DataManager> dataManagerProvider, Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<AirBridgeVM> airBridgeVMProvider) {
    return new AddAirBridgeGroup_MembersInjector(dataManagerProvider, supportAccessVMProvider, airBridgeVMProvider);
  }

  @Override
  public void injectMembers(AddAirBridgeGroup instance) {
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
    // This calls dataManagerProvider.get() a second time. Both data manager fields point to one
    // object only if the binding returns the same instance.
    injectDataManager(instance, dataManagerProvider.get());
    injectAirBridgeVM(instance, airBridgeVMProvider.get());
  }

  /**
   * Static direct write, usable without a provider. It performs no null check.
   */
  public static void injectDataManager(AddAirBridgeGroup instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  /**
   * Stores the given view model as is. Calling this again replaces the earlier value.
   */
  public static void injectAirBridgeVM(AddAirBridgeGroup instance, AirBridgeVM airBridgeVM) {
    instance.airBridgeVM = airBridgeVM;
  }
}
