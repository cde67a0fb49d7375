/*
 * Injects an AirBridgeInfoScreen by handing a data manager and a support access view model to
 * BaseActivity_MembersInjector, which sets the fields the screen inherits. Unlike the sibling
 * injectors, this one writes no fields declared on the screen, so the screen gets no AirBridgeVM
 * from here.
 */
package com.android.netgeargenie.wifi.airbridge;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AirBridgeInfoScreen_MembersInjector implements MembersInjector<AirBridgeInfoScreen> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  public AirBridgeInfoScreen_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
  }

  public static MembersInjector<AirBridgeInfoScreen> create(
      Provider<DataManager> dataManagerProvider, Provider<SupportAccessVM> supportAccessVMProvider) {
    return new AirBridgeInfoScreen_MembersInjector(dataManagerProvider, supportAccessVMProvider);
  }

  @Override
  public void injectMembers(AirBridgeInfoScreen instance) {
    // Each get() runs at injection time, so every screen receives whatever its provider returns at
    // that moment.
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
  }
}
