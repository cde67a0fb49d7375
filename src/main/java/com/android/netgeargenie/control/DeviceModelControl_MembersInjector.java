/*
 * Implements Dagger's MembersInjector for DeviceModelControl. Each injectMembers call asks the
 * provider for a DataManager and stores it in the package-private dataManager field through
 * injectDataManager, which other callers can also use directly with a DataManager they already
 * hold.
 */
package com.android.netgeargenie.control;

import com.android.netgeargenie.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceModelControl_MembersInjector implements MembersInjector<DeviceModelControl> {

  private final Provider<DataManager> dataManagerProvider;

  public DeviceModelControl_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<DeviceModelControl> create(
      Provider<DataManager> dataManagerProvider) {
    return new DeviceModelControl_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(DeviceModelControl instance) {

    injectDataManager(instance, dataManagerProvider.get());
  }

  public static void injectDataManager(DeviceModelControl instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
