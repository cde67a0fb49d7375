/*
 * Fills the injectable fields of a ScannedDeviceList through Dagger's MembersInjector contract.
 * The constructor or create stores two providers, and injectMembers reads values from them into
 * the instance. The base-activity fields are set first through BaseActivity_MembersInjector, then
 * the class's own dataManager field.
 */
package com.android.netgeargenie.bulkdeployment.scanneddevicelist;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScannedDeviceList_MembersInjector implements MembersInjector<ScannedDeviceList> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  public ScannedDeviceList_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
  }

  public static MembersInjector<ScannedDeviceList> create(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider) {
    return new ScannedDeviceList_MembersInjector(dataManagerProvider, supportAccessVMProvider);
  }

  @Override
  public void injectMembers(ScannedDeviceList instance) {
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
    // dataManagerProvider.get() is called a second time here. This field and the base field hold
    // the same object only if the provider returns one shared instance.
    injectDataManager(instance, dataManagerProvider.get());
  }

  public static void injectDataManager(ScannedDeviceList instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
