/*
 * Fills the injected fields of an AbGroupDevices activity. It sets the inherited data manager and
 * support-access model through BaseActivity_MembersInjector, then the activity's own dataManager.
 * Both providers are stored when the injector is created and are queried only inside
 * injectMembers.
 */
package com.android.netgeargenie.wifi.airbridge;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AbGroupDevices_MembersInjector implements MembersInjector<AbGroupDevices> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  public AbGroupDevices_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
  }

  public static MembersInjector<AbGroupDevices> create(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider) {
    return new AbGroupDevices_MembersInjector(dataManagerProvider, supportAccessVMProvider);
  }

  @Override
  public void injectMembers(AbGroupDevices instance) {
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
    // The provider is asked again here. The inherited and the own data manager fields match only
    // when the provider hands back a single instance.
    injectDataManager(instance, dataManagerProvider.get());
  }

  /**
   * Assigns the field directly, so the activity's dataManager must be reachable from this package.
   * A null argument is stored unchanged.
   */
  public static void injectDataManager(AbGroupDevices instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
