/*
 * Dagger members injector that sets SetWirelessRegionAPIHandler's dataManager: injectMembers calls
 * the provider's get() once and passes the result to the static injectDataManager.
 */
package com.android.netgeargenie.webservicesjsonrequest;

import com.android.netgeargenie.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetWirelessRegionAPIHandler_MembersInjector implements MembersInjector<SetWirelessRegionAPIHandler> {
  private final Provider<DataManager> dataManagerProvider;

  public SetWirelessRegionAPIHandler_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<SetWirelessRegionAPIHandler> create(
      Provider<DataManager> dataManagerProvider) {
    return new SetWirelessRegionAPIHandler_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(SetWirelessRegionAPIHandler instance) {
    injectDataManager(instance, dataManagerProvider.get());
  }

  public static void injectDataManager(SetWirelessRegionAPIHandler instance,
      DataManager dataManager) {
    // The field is assigned directly, so dataManager must stay visible to this package and cannot
    // be private.
    instance.dataManager = dataManager;
  }
}
