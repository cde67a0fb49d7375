/*
 * Implements Dagger's MembersInjector for AppReviewManager. On each call, injectMembers takes a
 * DataManager from the provider and writes it into the instance's package-private dataManager
 * field through injectDataManager, which can also be called directly with a ready DataManager.
 */
package com.android.netgeargenie.control;

import com.android.netgeargenie.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppReviewManager_MembersInjector implements MembersInjector<AppReviewManager> {

  private final Provider<DataManager> dataManagerProvider;

  public AppReviewManager_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<AppReviewManager> create(
      Provider<DataManager> dataManagerProvider) {
    return new AppReviewManager_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(AppReviewManager instance) {

    injectDataManager(instance, dataManagerProvider.get());
  }

  public static void injectDataManager(AppReviewManager instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
