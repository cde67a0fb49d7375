/*
 * Gives a MainDashboardsAllLocationControl its DataManager: injectMembers takes one value from the
 * stored provider on each call and writes it directly into the instance's dataManager field. The
 * constructor and create only keep the provider, so no DataManager is requested until injection
 * runs. injectDataManager sets the field from a value the caller already has.
 */
package com.android.netgeargenie.control;

import com.android.netgeargenie.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainDashboardsAllLocationControl_MembersInjector implements MembersInjector<MainDashboardsAllLocationControl> {
  private final Provider<DataManager> dataManagerProvider;

  public MainDashboardsAllLocationControl_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public void injectMembers(MainDashboardsAllLocationControl instance) {
    injectDataManager(instance, dataManagerProvider.get());
  }

  public static MembersInjector<MainDashboardsAllLocationControl> create(
      Provider<DataManager> dataManagerProvider) {
    return new MainDashboardsAllLocationControl_MembersInjector(dataManagerProvider);
  }

  public static void injectDataManager(MainDashboardsAllLocationControl instance,
      DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
