/*
 * Fills an AirBridgeGroupSummary's injectable fields from Dagger providers: first the
 * base-activity fields through BaseActivity_MembersInjector, then its own dataManager and
 * airBridgeVM.
 */
package com.android.netgeargenie.wifi.airbridge;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AirBridgeGroupSummary_MembersInjector implements MembersInjector<AirBridgeGroupSummary> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  private final Provider<AirBridgeVM> airBridgeVMProvider;

  public AirBridgeGroupSummary_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<AirBridgeVM> airBridgeVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
    this.airBridgeVMProvider = airBridgeVMProvider;
  }

  /**
   * Runs in a fixed order, base class first. Each provider is asked again on every call, so
   * injecting the same instance twice replaces its fields with whatever the providers return then.
   */
  @Override
  public void injectMembers(AirBridgeGroupSummary instance) {
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
    injectAirBridgeVM(instance, airBridgeVMProvider.get());
  }

  /**
   * Only wraps the given providers; no injection happens until injectMembers is called on the
   * result.
   */
  public static MembersInjector<AirBridgeGroupSummary> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<AirBridgeVM> airBridgeVMProvider) {
    return new AirBridgeGroupSummary_MembersInjector(dataManagerProvider, supportAccessVMProvider, airBridgeVMProvider);
  }

  public static void injectAirBridgeVM(AirBridgeGroupSummary instance, AirBridgeVM airBridgeVM) {
    instance.airBridgeVM = airBridgeVM;
  }

  /**
   * Assigns the field directly with no null check, so a null from the provider leaves dataManager
   * null.
   */
  public static void injectDataManager(AirBridgeGroupSummary instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
