/*
 * Dagger members injector for TroubleshootOptionActivity. It holds providers for a DataManager, a
 * SupportAccessVM and a DeviceStatusVM. injectMembers sets the two fields inherited from
 * BaseActivity through that class's injector, then sets the activity's own deviceStatusVM field,
 * each value taken from its own provider call.
 */
package com.android.netgeargenie.troubleshoot;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TroubleshootOptionActivity_MembersInjector implements MembersInjector<TroubleshootOptionActivity> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  private final Provider<DeviceStatusVM> deviceStatusVMProvider;

  public TroubleshootOptionActivity_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<DeviceStatusVM> deviceStatusVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
    this.deviceStatusVMProvider = deviceStatusVMProvider;
  }

  public static MembersInjector<TroubleshootOptionActivity> create(
      Provider<DataManager> dataManagerProvider, Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<DeviceStatusVM> deviceStatusVMProvider) {
    return new TroubleshootOptionActivity_MembersInjector(dataManagerProvider, supportAccessVMProvider, deviceStatusVMProvider);
  }

  /**
   * Writes the field directly, so deviceStatusVM in the activity cannot be private.
   */
  public static void injectDeviceStatusVM(TroubleshootOptionActivity instance,
      DeviceStatusVM deviceStatusVM) {
    instance.deviceStatusVM = deviceStatusVM;
  }

  @Override
  public void injectMembers(TroubleshootOptionActivity instance) {
    // Base-class fields are filled first, then the activity's own field.
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
    // The view model comes from a fresh provider call here, independent of any other request for a
    // DeviceStatusVM.
    injectDeviceStatusVM(instance, deviceStatusVMProvider.get());
  }
}
