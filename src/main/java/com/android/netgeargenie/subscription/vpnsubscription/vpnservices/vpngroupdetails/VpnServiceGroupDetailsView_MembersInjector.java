/*
 * Fills in the injected members of a VpnServiceGroupDetailsView with a DataManager and a
 * SupportAccessVM, each taken from its own provider. An injector is built once through create or
 * the constructor. Each injectMembers call then asks both providers for a value and hands it, with
 * the view, to the static helpers of BaseActivity_MembersInjector, which do the actual assignment.
 */
package com.android.netgeargenie.subscription.vpnsubscription.vpnservices.vpngroupdetails;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VpnServiceGroupDetailsView_MembersInjector implements MembersInjector<VpnServiceGroupDetailsView> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  public VpnServiceGroupDetailsView_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
  }

  public static MembersInjector<VpnServiceGroupDetailsView> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider) {
    return new VpnServiceGroupDetailsView_MembersInjector(dataManagerProvider, supportAccessVMProvider);
  }

  @Override
  public void injectMembers(VpnServiceGroupDetailsView instance) {
    // Both providers are asked again on every call, so whether views share one DataManager or
    // SupportAccessVM depends on how those providers behave, not on this class.
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
  }
}
