/*
 * Injects a LocationSettings instance with only the two inherited fields, a DataManager and a
 * SupportAccessVM, handing both writes to BaseActivity_MembersInjector. It declares no static
 * inject helpers of its own.
 */
package com.android.netgeargenie.airbridgestandalone.configuration;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationSettings_MembersInjector implements MembersInjector<LocationSettings> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  public LocationSettings_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
  }

  /**
   * Returns a new injector that holds the two providers.
   */
  public static MembersInjector<LocationSettings> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider) {
    return new LocationSettings_MembersInjector(dataManagerProvider, supportAccessVMProvider);
  }

  /**
   * Each call asks both providers for a value, the data manager first, and sets the fields from
   * the results.
   */
  @Override
  public void injectMembers(LocationSettings instance) {
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
  }
}
