/*
 * Injects the DataManager field of an AddMultipleDeviceAPIHandler for Dagger. It backs the
 * inject(this) call in that handler's constructor, which must complete before the handler builds
 * its URL.
 */
package com.android.netgeargenie.webservicesjsonrequest;

import com.android.netgeargenie.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddMultipleDeviceAPIHandler_MembersInjector implements MembersInjector<AddMultipleDeviceAPIHandler> {
  private final Provider<DataManager> dataManagerProvider;

  /**
   * Keeps the provider and calls get() once per injectMembers call.
   */
  public AddMultipleDeviceAPIHandler_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<AddMultipleDeviceAPIHandler> create(Provider<DataManager> dataManagerProvider) {
    return new AddMultipleDeviceAPIHandler_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(AddMultipleDeviceAPIHandler instance) {
    injectDataManager(instance, dataManagerProvider.get());
  }

  public static void injectDataManager(
      AddMultipleDeviceAPIHandler instance, DataManager dataManager) {
    // Direct field write, so the handler's dataManager field must stay non-private.
    instance.dataManager = dataManager;
  }
}
