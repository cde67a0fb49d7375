/*
 * Dagger members injector for NetworkConfigDHCPScreen: it holds providers for
 * NetworkConfigDHCPListVM, DHCPServerListVM, ConnectedClientsVM and DataManager, and injectMembers
 * pulls one value from each and writes it into a field of the screen through the static inject
 * methods. The static methods assign the fields directly, so those fields must be reachable from
 * this package and cannot be private or final.
 */
package com.android.netgeargenie.vlanoverhauling.networkconfiguration.networkconfigstep5;

import com.android.netgeargenie.br.dhcpserver.DHCPServerListVM;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.orbipro.connectedclients.ConnectedClientsVM;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NetworkConfigDHCPScreen_MembersInjector implements MembersInjector<NetworkConfigDHCPScreen> {
    private final Provider<NetworkConfigDHCPListVM> dhcpListVMProvider;

    private final Provider<DHCPServerListVM> dhcpServerListVMProvider;

    private final Provider<ConnectedClientsVM> connectedClientsVMProvider;

    private final Provider<DataManager> dataManagerProvider;

    public NetworkConfigDHCPScreen_MembersInjector(Provider<NetworkConfigDHCPListVM> dhcpListVMProvider,
                                                   Provider<DHCPServerListVM> dhcpServerListVMProvider, Provider<ConnectedClientsVM> connectedClientsVMProvider, Provider<DataManager> dataManagerProvider) {
        this.dhcpListVMProvider = dhcpListVMProvider;
        this.dhcpServerListVMProvider = dhcpServerListVMProvider;
        this.connectedClientsVMProvider = connectedClientsVMProvider;
        this.dataManagerProvider = dataManagerProvider;
    }

    /**
     * create takes the same four providers as the constructor and returns the injector typed as
     * MembersInjector.
     */
    public static MembersInjector<NetworkConfigDHCPScreen> create(Provider<NetworkConfigDHCPListVM> dhcpListVMProvider,
                                                                  Provider<DHCPServerListVM> dhcpServerListVMProvider,
                                                                  Provider<ConnectedClientsVM> connectedClientsVMProvider,
                                                                  Provider<DataManager> dataManagerProvider) {
        return new NetworkConfigDHCPScreen_MembersInjector(dhcpListVMProvider, dhcpServerListVMProvider, connectedClientsVMProvider, dataManagerProvider);
    }

    @Override
    public void injectMembers(NetworkConfigDHCPScreen instance) {
        // Injection runs in a fixed order: the list view model, the server list view model, the
        // connected clients view model and then the data manager; each provider is queried once
        // per injectMembers call.
        injectNetworkConfigDhcpListVM(instance, dhcpListVMProvider.get());
        injectDhcpServerListVM(instance, dhcpServerListVMProvider.get());
        injectConnectedClientsVM(instance, connectedClientsVMProvider.get());
        injectDataManager(instance, dataManagerProvider.get());
    }

    public static void injectNetworkConfigDhcpListVM(NetworkConfigDHCPScreen instance, NetworkConfigDHCPListVM networkConfigDhcpListVM) {
        // Each static injector assigns one field and can be called alone, for example to set a
        // single dependency on a screen built without injectMembers.
        instance.lan1Traffic2Hrs = networkConfigDhcpListVM;
    }

    public static void injectDhcpServerListVM(NetworkConfigDHCPScreen instance, DHCPServerListVM dhcpServerListVM) {
        instance.lan1Traffic8Hrs = dhcpServerListVM;
    }

    public static void injectConnectedClientsVM(NetworkConfigDHCPScreen instance, ConnectedClientsVM connectedClientsVM) {
        instance.lan1Traffic24Hrs = connectedClientsVM;
    }

    public static void injectDataManager(NetworkConfigDHCPScreen instance, DataManager dataManager) {
        instance.lan1Traffic7Days = dataManager;
    }
}
