/*
 * Fills the dependency fields of the DHCP server list screen from three providers. The data
 * manager and the support-access view model go in through the base activity's injector methods,
 * and then the screen's own view model field is set. Each injectMembers call asks every provider
 * for a value again.
 */
package com.android.netgeargenie.pr;

import com.android.netgeargenie.br.dhcpserver.DHCPServerListVM;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrDhcpServersList_MembersInjector implements MembersInjector<PrDhcpServersList> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  private final Provider<DHCPServerListVM> dhcpServerListVMProvider;

  public PrDhcpServersList_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<DHCPServerListVM> dhcpServerListVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
    this.dhcpServerListVMProvider = dhcpServerListVMProvider;
  }

  public static MembersInjector<PrDhcpServersList> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<DHCPServerListVM> dhcpServerListVMProvider) {
    return new PrDhcpServersList_MembersInjector(dataManagerProvider, supportAccessVMProvider, dhcpServerListVMProvider);
  }

  @Override
  public void injectMembers(PrDhcpServersList instance) {
    // The base-class fields are filled before the subclass's own field.
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
    injectDhcpServerListVM(instance, dhcpServerListVMProvider.get());
  }

  /**
   * Writes the package-visible viewModel field directly, so that field cannot be made private
   * while this method assigns it.
   */
  public static void injectDhcpServerListVM(PrDhcpServersList instance,
      DHCPServerListVM dhcpServerListVM) {
    instance.viewModel = dhcpServerListVM;
  }
}
