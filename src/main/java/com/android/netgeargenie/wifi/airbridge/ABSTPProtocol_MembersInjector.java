/*
 * Fills the injectable fields of an ABSTPProtocol activity in one pass. injectMembers sets the
 * inherited data manager and support-access fields, then the class's own dataManager and
 * airBridgeVM. Each value comes from a provider stored by create or the constructor. No value is
 * fetched before injectMembers runs.
 */
package com.android.netgeargenie.wifi.airbridge;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ABSTPProtocol_MembersInjector implements MembersInjector<ABSTPProtocol> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  private final Provider<AirBridgeVM> airBridgeVMProvider;

  public ABSTPProtocol_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<AirBridgeVM> airBridgeVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
    this.airBridgeVMProvider = airBridgeVMProvider;
  }

  public static MembersInjector<ABSTPProtocol> create(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<AirBridgeVM> airBridgeVMProvider) {
    return new ABSTPProtocol_MembersInjector(dataManagerProvider, supportAccessVMProvider, airBridgeVMProvider);
  }

  @Override
  public void injectMembers(ABSTPProtocol instance) {
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
    // This is a second dataManagerProvider.get() call. Under an unscoped binding, the subclass
    // field may get a different DataManager than the inherited field.
    injectDataManager(instance, dataManagerProvider.get());
    injectAirBridgeVM(instance, airBridgeVMProvider.get());
  }

  /**
   * Writes dataManager straight into the instance. A null argument is stored as null.
   */
  public static void injectDataManager(ABSTPProtocol instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  /**
   * Sets airBridgeVM the same direct way, with no check that the value is non-null.
   */
  public static void injectAirBridgeVM(ABSTPProtocol instance, AirBridgeVM airBridgeVM) {
    instance.airBridgeVM = airBridgeVM;
  }
}
