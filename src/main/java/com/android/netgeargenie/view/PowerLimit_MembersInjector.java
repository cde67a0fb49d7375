/*
 * Supplies a PowerLimit activity with the two dependencies it inherits from BaseActivity, a
 * DataManager and a SupportAccessVM. Each is fetched from its provider when injection runs.
 * PowerLimit has no injected fields of its own, so injectMembers only calls the base activity's
 * helpers.
 */
package com.android.netgeargenie.view;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PowerLimit_MembersInjector implements MembersInjector<PowerLimit> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  public PowerLimit_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
  }

  public static MembersInjector<PowerLimit> create(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider) {
    return new PowerLimit_MembersInjector(dataManagerProvider, supportAccessVMProvider);
  }

  @Override
  public void injectMembers(PowerLimit instance) {
    // Each call asks its provider for a value, so whether instances are shared depends on that
    // provider.
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
  }
}
