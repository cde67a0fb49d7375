/*
 * Fills the injectable fields of a FastRoaming activity. injectMembers uses
 * BaseActivity_MembersInjector to set the DataManager and SupportAccessVM that BaseActivity
 * declares, then stores a FastRoamingVM in fastRoamingVM. FastRoaming.onCreate needs that field
 * set before updateSwitchState uses it.
 */
package com.android.netgeargenie.wifi.fastroaming;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FastRoaming_MembersInjector implements MembersInjector<FastRoaming> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  private final Provider<FastRoamingVM> fastRoamingVMProvider;

  public FastRoaming_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<FastRoamingVM> fastRoamingVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
    this.fastRoamingVMProvider = fastRoamingVMProvider;
  }

  public static MembersInjector<FastRoaming> create(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<FastRoamingVM> fastRoamingVMProvider) {
    return new FastRoaming_MembersInjector(dataManagerProvider, supportAccessVMProvider, fastRoamingVMProvider);
  }

  @Override
  public void injectMembers(FastRoaming instance) {
    // Base-class fields are set first, then the screen's own VM; each value is fetched from its
    // provider at this moment.
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
    injectFastRoamingVM(instance, fastRoamingVMProvider.get());
  }

  public static void injectFastRoamingVM(FastRoaming instance, FastRoamingVM fastRoamingVM) {
    // This is a direct field write, so fastRoamingVM in FastRoaming must stay non-private.
    instance.fastRoamingVM = fastRoamingVM;
  }
}
