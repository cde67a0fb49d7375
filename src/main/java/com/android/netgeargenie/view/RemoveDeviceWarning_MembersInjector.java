/*
 * Sets the DataManager field of a RemoveDeviceWarning from a Provider, calling get() once for each
 * injectMembers call.
 */
package com.android.netgeargenie.view;

import com.android.netgeargenie.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RemoveDeviceWarning_MembersInjector
    implements MembersInjector<RemoveDeviceWarning> {
  private final Provider<DataManager> dataManagerProvider;

  public RemoveDeviceWarning_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<RemoveDeviceWarning> create(
      Provider<DataManager> dataManagerProvider) {
    return new RemoveDeviceWarning_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(RemoveDeviceWarning instance) {
    injectDataManager(instance, dataManagerProvider.get());
  }

  /**
   * Assigns the field directly, so dataManager in RemoveDeviceWarning needs at least package
   * access.
   */
  public static void injectDataManager(RemoveDeviceWarning instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
