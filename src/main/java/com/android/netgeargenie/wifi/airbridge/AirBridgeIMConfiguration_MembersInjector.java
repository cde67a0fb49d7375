/*
 * Fills the injectable fields of an AirBridgeIMConfiguration from three providers held since
 * construction. injectMembers first sets the fields the class inherits, through
 * BaseActivity_MembersInjector, and then sets the data manager and view model fields declared on
 * the class itself. The data manager provider is asked twice, so the inherited field and the
 * class's own field hold the same object only if that provider returns the same one each time.
 */
package com.android.netgeargenie.wifi.airbridge;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AirBridgeIMConfiguration_MembersInjector implements MembersInjector<AirBridgeIMConfiguration> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  private final Provider<AirBridgeVM> airBridgeVMProvider;

  public AirBridgeIMConfiguration_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider, Provider<AirBridgeVM> airBridgeVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
    this.airBridgeVMProvider = airBridgeVMProvider;
  }

  public static MembersInjector<AirBridgeIMConfiguration> create(
      Provider<DataManager> dataManagerProvider, Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<AirBridgeVM> airBridgeVMProvider) {
    return new AirBridgeIMConfiguration_MembersInjector(dataManagerProvider, supportAccessVMProvider, airBridgeVMProvider);
  }

  @Override
  public void injectMembers(AirBridgeIMConfiguration instance) {
    // Inherited fields are set before the class's own fields, and no value is checked for null on
    // either.
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
    injectAirBridgeVM(instance, airBridgeVMProvider.get());
  }

  /**
   * This is static, so a caller that already holds a view model can set the field without building
   * the injector.
   */
  public static void injectAirBridgeVM(AirBridgeIMConfiguration instance, AirBridgeVM airBridgeVM) {
    instance.airBridgeVM = airBridgeVM;
  }

  public static void injectDataManager(AirBridgeIMConfiguration instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
