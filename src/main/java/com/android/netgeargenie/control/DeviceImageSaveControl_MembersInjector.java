/*
 * Implements Dagger's MembersInjector for DeviceImageSaveControl. injectMembers pulls a
 * DataManager from the provider each time it runs and hands it to injectDataManager, which writes
 * the package-private dataManager field and can also be called directly with an existing
 * DataManager.
 */
package com.android.netgeargenie.control;

import com.android.netgeargenie.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceImageSaveControl_MembersInjector implements MembersInjector<DeviceImageSaveControl> {

  private final Provider<DataManager> dataManagerProvider;

  public DeviceImageSaveControl_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<DeviceImageSaveControl> create(
      Provider<DataManager> dataManagerProvider) {
    return new DeviceImageSaveControl_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(DeviceImageSaveControl instance) {

    injectDataManager(instance, dataManagerProvider.get());
  }

  public static void injectDataManager(DeviceImageSaveControl instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
