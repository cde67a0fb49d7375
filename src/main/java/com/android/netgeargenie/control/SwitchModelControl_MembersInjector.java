/*
 * Dagger members injector for SwitchModelControl: injectMembers asks the held DataManager provider
 * for a value once per call and writes it straight into the instance's dataManager field through
 * injectDataManager.
 */
package com.android.netgeargenie.control;

import com.android.netgeargenie.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SwitchModelControl_MembersInjector implements MembersInjector<SwitchModelControl> {

    /**
     * A provider is kept rather than a value, so each injection gets whatever the provider returns
     * at that moment.
     */
    private final Provider<DataManager> dataManagerProvider;

    public SwitchModelControl_MembersInjector(Provider<DataManager> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public void injectMembers(SwitchModelControl instance) {
        injectDataManager(instance, dataManagerProvider.get());
    }

    public static MembersInjector<SwitchModelControl> create(Provider<DataManager> dataManagerProvider) {
        return new SwitchModelControl_MembersInjector(dataManagerProvider);
    }

    /**
     * Injects the data manager into the dataManager field of instance.
     */
    public static void injectDataManager(SwitchModelControl instance, DataManager dataManager) {
        // A direct field write, so dataManager must stay visible from this package.
        instance.dataManager = dataManager;
    }
}
