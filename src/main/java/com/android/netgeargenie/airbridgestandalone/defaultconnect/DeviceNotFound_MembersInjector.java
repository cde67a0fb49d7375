/*
 * Fills the injected fields of a DeviceNotFound screen from a DataManager provider and a
 * SupportAccessVM provider. injectMembers sets the base-class fields through
 * BaseActivity_MembersInjector, then sets the screen's own dataManager field. No view model
 * provider takes part here.
 */
package com.android.netgeargenie.airbridgestandalone.defaultconnect;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceNotFound_MembersInjector implements MembersInjector<DeviceNotFound> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  public DeviceNotFound_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
  }

  public static MembersInjector<DeviceNotFound> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider) {
    return new DeviceNotFound_MembersInjector(dataManagerProvider, supportAccessVMProvider);
  }

  @Override
  public void injectMembers(DeviceNotFound instance) {
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
    // This is a second get() on the same provider. This field and the base-class data manager hold
    // one object only if that provider returns the same instance each time.
    injectDataManager(instance, dataManagerProvider.get());
  }

  /**
   * Writes the field directly, so dataManager on DeviceNotFound must not be private.
   */
  public static void injectDataManager(DeviceNotFound instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
