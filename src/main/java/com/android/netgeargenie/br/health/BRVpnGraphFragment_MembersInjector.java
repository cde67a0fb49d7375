/*
 * Fills BRVpnGraphFragment's three @Inject fields from Dagger providers. injectMembers asks each
 * provider for one instance per call and writes it straight into the fragment's package-visible
 * fields. The static inject methods let a component set a single field without building an
 * injector.
 */
package com.android.netgeargenie.br.health;

import com.android.netgeargenie.br.vpn.vpngrouplist.VPNGroupListVM;
import com.android.netgeargenie.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BRVpnGraphFragment_MembersInjector implements MembersInjector<BRVpnGraphFragment> {
  private final Provider<VPNGroupListVM> vpnGroupListVMProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<BrHealthVM> brHealthVMProvider;

  public BRVpnGraphFragment_MembersInjector(Provider<VPNGroupListVM> vpnGroupListVMProvider,
      Provider<DataManager> dataManagerProvider, Provider<BrHealthVM> brHealthVMProvider) {
    this.vpnGroupListVMProvider = vpnGroupListVMProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.brHealthVMProvider = brHealthVMProvider;
  }

  public static MembersInjector<BRVpnGraphFragment> create(
      Provider<VPNGroupListVM> vpnGroupListVMProvider, Provider<DataManager> dataManagerProvider,
      Provider<BrHealthVM> brHealthVMProvider) {
    return new BRVpnGraphFragment_MembersInjector(vpnGroupListVMProvider, dataManagerProvider, brHealthVMProvider);
  }

  /**
   * Sets the fields in the order vpnGroupListVM, dataManager, brHealthVM. Each get() may return a
   * new instance, depending on how its provider is bound.
   */
  @Override
  public void injectMembers(BRVpnGraphFragment instance) {
    injectVpnGroupListVM(instance, vpnGroupListVMProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
    injectBrHealthVM(instance, brHealthVMProvider.get());
  }

  public static void injectVpnGroupListVM(BRVpnGraphFragment instance,
      VPNGroupListVM vpnGroupListVM) {
    instance.vpnGroupListVM = vpnGroupListVM;
  }

  public static void injectDataManager(BRVpnGraphFragment instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectBrHealthVM(BRVpnGraphFragment instance, BrHealthVM brHealthVM) {
    instance.brHealthVM = brHealthVM;
  }
}
