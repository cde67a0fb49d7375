/*
 * Injects a SelectAirBridgeGroup. BaseActivity_MembersInjector sets its inherited data manager and
 * support access view model, and the static methods here set its own data manager and AirBridgeVM.
 * All three providers come from create or the constructor, and none is read until injectMembers
 * runs.
 */
package com.android.netgeargenie.wifi.airbridge;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectAirBridgeGroup_MembersInjector implements MembersInjector<SelectAirBridgeGroup> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  private final Provider<AirBridgeVM> airBridgeVMProvider;

  public SelectAirBridgeGroup_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider, Provider<AirBridgeVM> airBridgeVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
    this.airBridgeVMProvider = airBridgeVMProvider;
  }

  public static MembersInjector<SelectAirBridgeGroup> create(
      Provider<DataManager> dataManagerProvider, Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<AirBridgeVM> airBridgeVMProvider) {
    return new SelectAirBridgeGroup_MembersInjector(dataManagerProvider, supportAccessVMProvider, airBridgeVMProvider);
  }

  @Override
  public void injectMembers(SelectAirBridgeGroup instance) {
    // Inherited fields are set first and the class's own fields after. Any field left unassigned
    // stays null on the instance.
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
    injectAirBridgeVM(instance, airBridgeVMProvider.get());
  }

  /**
   * This is public and static, so a caller can inject this single field without building the
   * injector.
   */
  public static void injectDataManager(SelectAirBridgeGroup instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  /**
   * This works the same as the data manager helper, for the view model field.
   */
  public static void injectAirBridgeVM(SelectAirBridgeGroup instance, AirBridgeVM airBridgeVM) {
    instance.airBridgeVM = airBridgeVM;
  }
}
