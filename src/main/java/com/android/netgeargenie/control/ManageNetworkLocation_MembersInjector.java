/*
 * Fills the prefManagerDef field of a ManageNetworkLocation. injectMembers asks the stored
 * provider for a DataManager on each call and assigns it. create and the constructor only keep the
 * provider, so nothing is requested before injection, and injectDataManager assigns a value the
 * caller already holds.
 */
package com.android.netgeargenie.control;

import com.android.netgeargenie.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ManageNetworkLocation_MembersInjector implements MembersInjector<ManageNetworkLocation> {
  private final Provider<DataManager> dataManagerProvider;

  public ManageNetworkLocation_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public void injectMembers(ManageNetworkLocation instance) {
    injectDataManager(instance, dataManagerProvider.get());
  }

  public static MembersInjector<ManageNetworkLocation> create(
      Provider<DataManager> dataManagerProvider) {
    return new ManageNetworkLocation_MembersInjector(dataManagerProvider);
  }

  public static void injectDataManager(ManageNetworkLocation instance, DataManager dataManager) {
    instance.prefManagerDef = dataManager;
  }
}
