/*
 * Injects dependencies into a ConnectToSSID instance. It first sets the two fields of its base
 * activity through that class's injector, then sets the screen's own dataManager field. Providers
 * are stored at construction, and a fresh get() call is made for each field on every injection.
 */
package com.android.netgeargenie.airbridgestandalone;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConnectToSSID_MembersInjector implements MembersInjector<ConnectToSSID> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  public ConnectToSSID_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
  }

  /**
   * Does the same as the constructor; it exists so callers can obtain the injector through its
   * MembersInjector interface.
   */
  public static MembersInjector<ConnectToSSID> create(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider) {
    return new ConnectToSSID_MembersInjector(dataManagerProvider, supportAccessVMProvider);
  }

  @Override
  public void injectMembers(ConnectToSSID instance) {
    // dataManagerProvider.get() is called again for the screen's own field, so whether both fields
    // share one instance depends on how that provider is bound.
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
  }

  /**
   * Static, so the screen's field can be set without an injector instance; the field must be
   * reachable from this package.
   */
  public static void injectDataManager(ConnectToSSID instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
