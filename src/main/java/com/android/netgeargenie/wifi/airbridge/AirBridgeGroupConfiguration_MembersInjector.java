/*
 * Copies Dagger-provided objects into the fields of an AirBridgeGroupConfiguration. injectMembers
 * first fills the two fields inherited from the base activity through
 * BaseActivity_MembersInjector, then the two declared on this class. The one dataManagerProvider
 * feeds both data-manager fields, with a separate get() call for each.
 */
package com.android.netgeargenie.wifi.airbridge;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AirBridgeGroupConfiguration_MembersInjector implements MembersInjector<AirBridgeGroupConfiguration> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  private final Provider<AirBridgeVM> airBridgeVMProvider;

  /**
   * Keeps the providers without calling them, so nothing is created until injectMembers runs.
   */
  public AirBridgeGroupConfiguration_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<AirBridgeVM> airBridgeVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
    this.airBridgeVMProvider = airBridgeVMProvider;
  }

  @Override
  public void injectMembers(AirBridgeGroupConfiguration instance) {
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
    // This is a second get() call, so the two fields share one object only if the DataManager
    // binding returns the same instance each time.
    injectDataManager(instance, dataManagerProvider.get());
    injectAirBridgeVM(instance, airBridgeVMProvider.get());
  }

  public static MembersInjector<AirBridgeGroupConfiguration> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<AirBridgeVM> airBridgeVMProvider) {
    return new AirBridgeGroupConfiguration_MembersInjector(dataManagerProvider, supportAccessVMProvider, airBridgeVMProvider);
  }

  /**
   * Static, so one field can be set without building an injector. It writes the field directly,
   * which needs airBridgeVM to stay non-private in the target.
   */
  public static void injectAirBridgeVM(AirBridgeGroupConfiguration instance,
      AirBridgeVM airBridgeVM) {
    instance.airBridgeVM = airBridgeVM;
  }

  public static void injectDataManager(AirBridgeGroupConfiguration instance,
      DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
