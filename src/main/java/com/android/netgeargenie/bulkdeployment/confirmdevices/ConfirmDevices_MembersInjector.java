/*
 * Fills the injectable fields of a ConfirmDevices instance from three providers. injectMembers
 * first sets the fields declared on the BaseActivity side, its DataManager and SupportAccessVM,
 * through BaseActivity_MembersInjector. It then writes the ConfirmDevices fields dataManager and
 * confirmDevicesVM directly.
 */
package com.android.netgeargenie.bulkdeployment.confirmdevices;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConfirmDevices_MembersInjector implements MembersInjector<ConfirmDevices> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  private final Provider<ConfirmDevicesVM> confirmDevicesVMProvider;

  public ConfirmDevices_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<ConfirmDevicesVM> confirmDevicesVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
    this.confirmDevicesVMProvider = confirmDevicesVMProvider;
  }

  public static MembersInjector<ConfirmDevices> create(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<ConfirmDevicesVM> confirmDevicesVMProvider) {
    return new ConfirmDevices_MembersInjector(dataManagerProvider, supportAccessVMProvider, confirmDevicesVMProvider);
  }

  @Override
  public void injectMembers(ConfirmDevices instance) {
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
    // Calls dataManagerProvider.get() a second time. The base field and this field hold the same
    // object only if the provider returns a shared instance.
    injectDataManager(instance, dataManagerProvider.get());
    injectConfirmDevicesVM(instance, confirmDevicesVMProvider.get());
  }

  /**
   * These static setters write package-visible fields directly, which is why the injector sits in
   * the same package as ConfirmDevices.
   */
  public static void injectConfirmDevicesVM(ConfirmDevices instance,
      ConfirmDevicesVM confirmDevicesVM) {
    instance.confirmDevicesVM = confirmDevicesVM;
  }

  public static void injectDataManager(ConfirmDevices instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
