/*
 * Dagger members injector that fills HealthStorageFragment's dataManager from a provider; create
 * wraps a provider, and each injectMembers call takes one value from it.
 */
package com.android.netgeargenie.fragment;

import com.android.netgeargenie.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HealthStorageFragment_MembersInjector
    implements MembersInjector<HealthStorageFragment> {
  private final Provider<DataManager> dataManagerProvider;

  public HealthStorageFragment_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<HealthStorageFragment> create(
      Provider<DataManager> dataManagerProvider) {
    return new HealthStorageFragment_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(HealthStorageFragment instance) {
    injectDataManager(instance, dataManagerProvider.get());
  }

  /**
   * Assigns the field directly, which is why dataManager in HealthStorageFragment is
   * package-private rather than private.
   */
  public static void injectDataManager(HealthStorageFragment instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
