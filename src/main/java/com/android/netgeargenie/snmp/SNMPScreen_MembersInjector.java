/*
 * Fills the injectable fields of an SNMPScreen instance that already exists, rather than
 * constructing it. injectMembers first sets the fields inherited from the base class through
 * BaseActivity_MembersInjector, then sets the screen's own snmpVM and dataManager. The static
 * inject methods assign the fields directly, so those fields must stay non-private and visible
 * from this package.
 */
package com.android.netgeargenie.snmp;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SNMPScreen_MembersInjector implements MembersInjector<SNMPScreen> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  private final Provider<SnmpVM> snmpVMProvider;

  public SNMPScreen_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider, Provider<SnmpVM> snmpVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
    this.snmpVMProvider = snmpVMProvider;
  }

  public static MembersInjector<SNMPScreen> create(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider, Provider<SnmpVM> snmpVMProvider) {
    return new SNMPScreen_MembersInjector(dataManagerProvider, supportAccessVMProvider, snmpVMProvider);
  }

  @Override
  public void injectMembers(SNMPScreen instance) {
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
    injectSnmpVM(instance, snmpVMProvider.get());
    // dataManagerProvider is queried a second time here. The base-class field and this screen's
    // own dataManager are the same object only if that provider returns a shared instance.
    injectDataManager(instance, dataManagerProvider.get());
  }

  public static void injectDataManager(SNMPScreen instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectSnmpVM(SNMPScreen instance, SnmpVM snmpVM) {
    instance.snmpVM = snmpVM;
  }
}
