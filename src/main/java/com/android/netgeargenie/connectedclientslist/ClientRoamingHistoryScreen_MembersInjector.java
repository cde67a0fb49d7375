/*
 * Fills the injected fields of a ClientRoamingHistoryScreen in a fixed order. The data manager and
 * support-access view model go in first, through the shared BaseActivity_MembersInjector helpers,
 * followed by the screen's own clientsVM. It takes the same three providers as the
 * ClientDataScreen injector, so both screens draw their ClientsListVM from the same kind of
 * provider.
 */
package com.android.netgeargenie.connectedclientslist;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClientRoamingHistoryScreen_MembersInjector implements MembersInjector<ClientRoamingHistoryScreen> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  private final Provider<ClientsListVM> clientsListVMProvider;

  public ClientRoamingHistoryScreen_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<ClientsListVM> clientsListVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
    this.clientsListVMProvider = clientsListVMProvider;
  }

  public static MembersInjector<ClientRoamingHistoryScreen> create(
      Provider<DataManager> dataManagerProvider, Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<ClientsListVM> clientsListVMProvider) {
    return new ClientRoamingHistoryScreen_MembersInjector(dataManagerProvider, supportAccessVMProvider, clientsListVMProvider);
  }

  @Override
  public void injectMembers(ClientRoamingHistoryScreen instance) {
    // Each provider's get() runs once per injectMembers call. Whether this screen shares its view
    // model with other screens depends on the provider's scope, not on this class.
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
    injectClientsVM(instance, clientsListVMProvider.get());
  }

  public static void injectClientsVM(ClientRoamingHistoryScreen instance,
      ClientsListVM clientsVM) {
    // Writes the field directly, so the screen must declare clientsVM as non-private.
    instance.clientsVM = clientsVM;
  }
}
