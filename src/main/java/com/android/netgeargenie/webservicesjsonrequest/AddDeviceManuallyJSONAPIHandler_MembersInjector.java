/*
 * Injects the DataManager field of an AddDeviceManuallyJSONAPIHandler for Dagger. The handler's
 * injection call reaches injectMembers, which takes a fresh value from the provider and assigns
 * it.
 */
package com.android.netgeargenie.webservicesjsonrequest;

import com.android.netgeargenie.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddDeviceManuallyJSONAPIHandler_MembersInjector implements MembersInjector<AddDeviceManuallyJSONAPIHandler> {
  private final Provider<DataManager> dataManagerProvider;

  /**
   * The provider is kept, not its value, so get() is called once for each injected instance.
   */
  public AddDeviceManuallyJSONAPIHandler_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<AddDeviceManuallyJSONAPIHandler> create(Provider<DataManager> dataManagerProvider) {
    return new AddDeviceManuallyJSONAPIHandler_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(AddDeviceManuallyJSONAPIHandler instance) {
    injectDataManager(instance, dataManagerProvider.get());
  }

  public static void injectDataManager(
      AddDeviceManuallyJSONAPIHandler instance, DataManager dataManager) {
    // A plain field write, so the target field must not be private.
    instance.dataManager = dataManager;
  }
}
