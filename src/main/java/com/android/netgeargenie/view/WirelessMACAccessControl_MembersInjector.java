/*
 * Fills the injected fields of a WirelessMACAccessControl instance from two providers.
 * injectMembers first applies the BaseActivity injections (a DataManager and a SupportAccessVM)
 * and then sets this class's own dataManager field. Each of the two DataManager injections calls
 * get() separately, so whether both fields hold the same object depends on how that provider is
 * scoped.
 */
package com.android.netgeargenie.view;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WirelessMACAccessControl_MembersInjector implements MembersInjector<WirelessMACAccessControl> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  public WirelessMACAccessControl_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
  }

  /**
   * Static factory that simply wraps the constructor and keeps both providers unevaluated until
   * injectMembers runs.
   */
  public static MembersInjector<WirelessMACAccessControl> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider) {
    return new WirelessMACAccessControl_MembersInjector(dataManagerProvider, supportAccessVMProvider);
  }

  @Override
  public void injectMembers(WirelessMACAccessControl instance) {
    // Base-class fields are set before the subclass field, so the instance's inherited state is in
    // place first.
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
  }

  /**
   * Static so callers can set the field directly without a provider; it assigns whatever it is
   * given, null included.
   */
  public static void injectDataManager(WirelessMACAccessControl instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
