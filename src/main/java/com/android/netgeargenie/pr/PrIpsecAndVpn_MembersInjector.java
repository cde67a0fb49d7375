/*
 * A Dagger members injector for PrIpsecAndVpn. On each injectMembers call it asks its three
 * providers for values and hands them on. The data manager and support-access view model go
 * through BaseActivity's injector, and the PRInfoVM goes through injectPrInfoVM.
 */
package com.android.netgeargenie.pr;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrIpsecAndVpn_MembersInjector implements MembersInjector<PrIpsecAndVpn> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  private final Provider<PRInfoVM> prInfoVMProvider;

  public PrIpsecAndVpn_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider, Provider<PRInfoVM> prInfoVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
    this.prInfoVMProvider = prInfoVMProvider;
  }

  public static MembersInjector<PrIpsecAndVpn> create(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider, Provider<PRInfoVM> prInfoVMProvider) {
    return new PrIpsecAndVpn_MembersInjector(dataManagerProvider, supportAccessVMProvider, prInfoVMProvider);
  }

  @Override
  public void injectMembers(PrIpsecAndVpn instance) {
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
    // Assigns the package-private field directly, so prInfoVM must stay non-private for this to
    // compile.
    injectPrInfoVM(instance, prInfoVMProvider.get());
  }

  public static void injectPrInfoVM(PrIpsecAndVpn instance, PRInfoVM prInfoVM) {
    instance.prInfoVM = prInfoVM;
  }
}
