/*
 * Dagger injector that assigns two fields directly on the target instance: a DeviceModeVM and a
 * DataManager, each taken from its own provider. Unlike the other injectors here, it makes no call
 * to BaseActivity_MembersInjector, so it fills no base-class fields.
 */
package com.android.netgeargenie.view;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.orbipro.devicemode.DeviceModeVM;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrbiProInfo_MembersInjector implements MembersInjector<OrbiProInfo> {
  private final Provider<DeviceModeVM> deviceModeVMProvider;

  private final Provider<DataManager> dataManagerProvider;

  public OrbiProInfo_MembersInjector(
      Provider<DeviceModeVM> deviceModeVMProvider, Provider<DataManager> dataManagerProvider) {
    this.deviceModeVMProvider = deviceModeVMProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public void injectMembers(OrbiProInfo instance) {
    // The view model is set before the data manager. The two assignments are independent, so the
    // order does not change the result.
    injectDeviceModeVM(instance, deviceModeVMProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
  }

  public static MembersInjector<OrbiProInfo> create(
      Provider<DeviceModeVM> deviceModeVMProvider, Provider<DataManager> dataManagerProvider) {
    return new OrbiProInfo_MembersInjector(deviceModeVMProvider, dataManagerProvider);
  }

  public static void injectDataManager(OrbiProInfo instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectDeviceModeVM(OrbiProInfo instance, DeviceModeVM deviceModeVM) {
    instance.deviceModeVM = deviceModeVM;
  }
}
