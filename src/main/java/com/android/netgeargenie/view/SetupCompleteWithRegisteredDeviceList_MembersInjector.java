/*
 * Fills the activity's injected fields from three providers, setting the base-class fields first
 * and then the activity's own. injectMembers calls get on the data-manager provider twice, once
 * for the base field and once for the activity's field, so each field receives what that provider
 * returns on its call. create and the constructor only store the providers, and nothing is fetched
 * until injectMembers runs.
 */
package com.android.netgeargenie.view;

import com.android.netgeargenie.bulkdeployment.scanbrqrcode.AddDevicesVM;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetupCompleteWithRegisteredDeviceList_MembersInjector implements MembersInjector<SetupCompleteWithRegisteredDeviceList> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  private final Provider<AddDevicesVM> addDevicesVMProvider;

  public SetupCompleteWithRegisteredDeviceList_MembersInjector(
      Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<AddDevicesVM> addDevicesVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
    this.addDevicesVMProvider = addDevicesVMProvider;
  }

  public static MembersInjector<SetupCompleteWithRegisteredDeviceList> create(
      Provider<DataManager> dataManagerProvider, Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<AddDevicesVM> addDevicesVMProvider) {
    return new SetupCompleteWithRegisteredDeviceList_MembersInjector(dataManagerProvider, supportAccessVMProvider, addDevicesVMProvider);
  }

  @Override
  public void injectMembers(SetupCompleteWithRegisteredDeviceList instance) {
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
    injectAddDevicesVM(instance, addDevicesVMProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
  }

  /**
   * These static setters write the fields directly, so the activity's injected fields must not be
   * private.
   */
  public static void injectAddDevicesVM(SetupCompleteWithRegisteredDeviceList instance,
      AddDevicesVM addDevicesVM) {
    instance.addDevicesVM = addDevicesVM;
  }

  public static void injectDataManager(SetupCompleteWithRegisteredDeviceList instance,
      DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
