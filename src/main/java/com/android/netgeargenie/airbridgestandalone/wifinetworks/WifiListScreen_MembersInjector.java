/*
 * Fills the fields of a WifiListScreen that its base activity injector handles. injectMembers
 * takes a DataManager and a SupportAccessVM from their providers and writes them into the instance
 * through BaseActivity_MembersInjector's static helpers, in that order.
 */
package com.android.netgeargenie.airbridgestandalone.wifinetworks;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WifiListScreen_MembersInjector implements MembersInjector<WifiListScreen> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  public WifiListScreen_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
  }

  public static MembersInjector<WifiListScreen> create(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider) {
    return new WifiListScreen_MembersInjector(dataManagerProvider, supportAccessVMProvider);
  }

  @Override
  public void injectMembers(WifiListScreen instance) {
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    // Only these two inherited fields are filled; this injector holds no provider for any other
    // field of the screen.
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
  }
}
