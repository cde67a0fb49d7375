/*
 * Fills the injected fields of an AirbridgeUpnpList screen. It sets the base activity's data
 * manager and SupportAccessVM fields, then the screen's own dataManager field. The DataManager
 * values for both come from the same provider.
 */
package com.android.netgeargenie.airbridgestandalone.airbridgeupnpscan;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds only the two providers passed in, so a single injector can be applied to any number of
 * screens.
 */
public final class AirbridgeUpnpList_MembersInjector implements MembersInjector<AirbridgeUpnpList> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  public AirbridgeUpnpList_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
  }

  public static MembersInjector<AirbridgeUpnpList> create(
      Provider<DataManager> dataManagerProvider, Provider<SupportAccessVM> supportAccessVMProvider) {
    return new AirbridgeUpnpList_MembersInjector(dataManagerProvider, supportAccessVMProvider);
  }

  @Override
  public void injectMembers(AirbridgeUpnpList instance) {
    // Sets base-activity fields first, then the subclass field.
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
    // dataManagerProvider.get() is called a second time here. Whether this and the base-activity
    // field share one object depends on how that provider scopes its value.
    injectDataManager(instance, dataManagerProvider.get());
  }

  public static void injectDataManager(AirbridgeUpnpList instance, DataManager dataManager) {
    // Direct field write, which requires dataManager on the screen to be reachable from this
    // package.
    instance.dataManager = dataManager;
  }
}
