/*
 * Fills the injected fields of a ClientDataScreen. injectMembers first sets the data manager and
 * support-access view model through BaseActivity_MembersInjector, then stores a ClientsListVM in
 * the screen's clientsVM field. The static injectClientsVM sets that one field without needing the
 * providers.
 */
package com.android.netgeargenie.connectedclientslist;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClientDataScreen_MembersInjector implements MembersInjector<ClientDataScreen> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  private final Provider<ClientsListVM> clientsListVMProvider;

  public ClientDataScreen_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<ClientsListVM> clientsListVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
    this.clientsListVMProvider = clientsListVMProvider;
  }

  public static MembersInjector<ClientDataScreen> create(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<ClientsListVM> clientsListVMProvider) {
    return new ClientDataScreen_MembersInjector(dataManagerProvider, supportAccessVMProvider, clientsListVMProvider);
  }

  @Override
  public void injectMembers(ClientDataScreen instance) {
    // Base-class fields are filled before the screen's own field. Each provider's get() runs once
    // per call, so whether an instance is fresh or shared depends on how that provider is bound.
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
    injectClientsVM(instance, clientsListVMProvider.get());
  }

  public static void injectClientsVM(ClientDataScreen instance, ClientsListVM clientsVM) {
    // This is a direct field write, so clientsVM must be visible to this package rather than
    // private.
    instance.clientsVM = clientsVM;
  }
}
