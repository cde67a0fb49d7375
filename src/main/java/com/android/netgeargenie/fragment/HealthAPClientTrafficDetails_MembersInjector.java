/*
 * Fills two fields of a HealthAPClientTrafficDetails from Providers: the ClientsTrafficDetailsVM
 * goes into clientsTrafficViewModel and the DataManager into dataManager. injectMembers calls
 * get() on each provider at every injection, view model first, then data manager. Each static
 * inject method writes one field and can be called directly, which lets a caller set either
 * dependency without a provider.
 */
package com.android.netgeargenie.fragment;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.orbipro.clienttrafficdetails.ClientsTrafficDetailsVM;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HealthAPClientTrafficDetails_MembersInjector implements MembersInjector<HealthAPClientTrafficDetails> {
    private final Provider<ClientsTrafficDetailsVM> clientsTrafficDetailsVMProvider;
    private final Provider<DataManager> dataManagerProvider;

    public HealthAPClientTrafficDetails_MembersInjector(Provider<ClientsTrafficDetailsVM> clientsTrafficDetailsVMProvider, Provider<DataManager> dataManagerProvider) {
        this.clientsTrafficDetailsVMProvider = clientsTrafficDetailsVMProvider;
        this.dataManagerProvider = dataManagerProvider;
    }

    public static MembersInjector<HealthAPClientTrafficDetails> create(Provider<ClientsTrafficDetailsVM> clientsTrafficDetailsVMProvider, Provider<DataManager> dataManagerProvider) {
        return new HealthAPClientTrafficDetails_MembersInjector(clientsTrafficDetailsVMProvider, dataManagerProvider);
    }

    @Override
    public void injectMembers(HealthAPClientTrafficDetails instance) {
        injectClientsTrafficDetailsVM(instance, clientsTrafficDetailsVMProvider.get());
        injectDataManager(instance, dataManagerProvider.get());
    }

    public static void injectClientsTrafficDetailsVM(HealthAPClientTrafficDetails instance, ClientsTrafficDetailsVM clientsTrafficDetailsVM) {
        // The field name differs from the method name, so renaming clientsTrafficViewModel in the
        // fragment must be matched here.
        instance.clientsTrafficViewModel = clientsTrafficDetailsVM;
    }

    public static void injectDataManager(HealthAPClientTrafficDetails instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }
}
