/*
 * Fills the injected fields of a WirelessMACAccessManagement instance from two providers.
 * injectMembers applies the BaseActivity injections of a DataManager and a SupportAccessVM first,
 * then sets the class's own dataManager field. The DataManager provider is asked twice, so whether
 * the two fields share one object depends on that provider's scoping.
 */
package com.android.netgeargenie.view;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WirelessMACAccessManagement_MembersInjector implements MembersInjector<WirelessMACAccessManagement> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  public WirelessMACAccessManagement_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
  }

  /**
   * Static factory equivalent to the constructor; no provider is called until injectMembers runs.
   */
  public static MembersInjector<WirelessMACAccessManagement> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider) {
    return new WirelessMACAccessManagement_MembersInjector(dataManagerProvider, supportAccessVMProvider);
  }

  @Override
  public void injectMembers(WirelessMACAccessManagement instance) {
    // Inherited fields are injected before the subclass's own field.
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
  }

  /**
   * Static so callers can assign the field without a provider; no null check is made.
   */
  public static void injectDataManager(WirelessMACAccessManagement instance,
      DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
