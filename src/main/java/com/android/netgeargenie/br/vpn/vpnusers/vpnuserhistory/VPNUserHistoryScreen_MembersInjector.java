/*
 * Supplies a VPNUserHistoryScreen with its injected fields from three providers. injectMembers
 * fills the two fields inherited from BaseActivity first and then this screen's own two fields,
 * through static setters that assign the package-visible fields directly.
 */
package com.android.netgeargenie.br.vpn.vpnusers.vpnuserhistory;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VPNUserHistoryScreen_MembersInjector implements MembersInjector<VPNUserHistoryScreen> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  private final Provider<VPNUserHistoryVM> vpnUserHistoryVMProvider;

  public VPNUserHistoryScreen_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<VPNUserHistoryVM> vpnUserHistoryVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
    this.vpnUserHistoryVMProvider = vpnUserHistoryVMProvider;
  }

  public static MembersInjector<VPNUserHistoryScreen> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<VPNUserHistoryVM> vpnUserHistoryVMProvider) {
    return new VPNUserHistoryScreen_MembersInjector(dataManagerProvider, supportAccessVMProvider, vpnUserHistoryVMProvider);
  }

  @Override
  public void injectMembers(VPNUserHistoryScreen instance) {
    // The data manager provider is asked twice, once here for the base-class field and once more
    // for the screen's own dataManager field.
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
    injectVpnUserHistoryVM(instance, vpnUserHistoryVMProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
  }

  /**
   * Writes the field directly, so the field must stay non-private and in this package for the
   * assignment to compile.
   */
  public static void injectVpnUserHistoryVM(VPNUserHistoryScreen instance, VPNUserHistoryVM vpnUserHistoryVM) {
    instance.vpnUserHistoryVM = vpnUserHistoryVM;
  }

  public static void injectDataManager(VPNUserHistoryScreen instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
