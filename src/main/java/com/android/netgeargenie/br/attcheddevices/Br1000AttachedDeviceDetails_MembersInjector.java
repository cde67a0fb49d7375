/*
 * Injects a DataManager and a SupportAccessVM into Br1000AttachedDeviceDetails by delegating to
 * BaseActivity_MembersInjector's static helpers. The fields set are therefore the ones that helper
 * handles for the base activity, not fields declared on this class.
 */
package com.android.netgeargenie.br.attcheddevices;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Br1000AttachedDeviceDetails_MembersInjector
    implements MembersInjector<Br1000AttachedDeviceDetails> {
  /**
   * Resolved on every injectMembers call.
   */
  private final Provider<DataManager> dataManagerProvider;

  /**
   * Resolved on every injectMembers call.
   */
  private final Provider<SupportAccessVM> supportAccessVMProvider;

  public Br1000AttachedDeviceDetails_MembersInjector(
      Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
  }

  public static MembersInjector<Br1000AttachedDeviceDetails> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider) {
    return new Br1000AttachedDeviceDetails_MembersInjector(
        dataManagerProvider, supportAccessVMProvider);
  }

  @Override
  public void injectMembers(Br1000AttachedDeviceDetails instance) {
    // DataManager is injected before SupportAccessVM; each provider is called once per injection.
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
  }
}
