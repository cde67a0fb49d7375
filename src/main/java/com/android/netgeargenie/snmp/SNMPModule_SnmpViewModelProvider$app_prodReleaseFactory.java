/*
 * Supplies the ViewModelProvider.Factory that SNMPModule builds around an SnmpVM, so callers can
 * get the SNMP view model through the androidx ViewModelProvider. get() resolves the SnmpVM from
 * its provider and passes it to the module method. A null factory is rejected with a
 * NullPointerException.
 */
package com.android.netgeargenie.snmp;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SNMPModule_SnmpViewModelProvider$app_prodReleaseFactory implements Factory<ViewModelProvider.Factory> {
  private final SNMPModule module;

  private final Provider<SnmpVM> snmpVMProvider;

  public SNMPModule_SnmpViewModelProvider$app_prodReleaseFactory(SNMPModule module,
      Provider<SnmpVM> snmpVMProvider) {
    this.module = module;
    this.snmpVMProvider = snmpVMProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    // The SnmpVM, and with it the dependencies it needs, is resolved before the module method
    // runs, on every get().
    return snmpViewModelProvider$app_prodRelease(module, snmpVMProvider.get());
  }

  public static SNMPModule_SnmpViewModelProvider$app_prodReleaseFactory create(SNMPModule module,
      Provider<SnmpVM> snmpVMProvider) {
    return new SNMPModule_SnmpViewModelProvider$app_prodReleaseFactory(module, snmpVMProvider);
  }

  public static ViewModelProvider.Factory snmpViewModelProvider$app_prodRelease(
      SNMPModule instance, SnmpVM snmpVM) {
    return Preconditions.checkNotNull(instance.snmpViewModelProvider$app_prodRelease(snmpVM), "Cannot return null from a non-@Nullable @Provides method");
  }
}
