/*
 * Sets one field, dataManager, on an AirBridgeAbout instance from a provider held since
 * construction. Unlike the activity injectors above it, it goes through no base-class injector. It
 * does not set a support-access model.
 */
package com.android.netgeargenie.wifi.airbridge;

import com.android.netgeargenie.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AirBridgeAbout_MembersInjector implements MembersInjector<AirBridgeAbout> {
  private final Provider<DataManager> dataManagerProvider;

  public AirBridgeAbout_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<AirBridgeAbout> create(Provider<DataManager> dataManagerProvider) {
    return new AirBridgeAbout_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(AirBridgeAbout instance) {
    // Each injection asks the provider afresh, and a null from it is stored without a check.
    injectDataManager(instance, dataManagerProvider.get());
  }

  public static void injectDataManager(AirBridgeAbout instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
