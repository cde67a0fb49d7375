/*
 * Fills the dataManager field of a DevicesNotificationsFragment from a Provider. injectMembers
 * calls get() on the provider at every injection and hands the result to the static
 * injectDataManager, which can also be called directly with a DataManager already in hand.
 */
package com.android.netgeargenie.fragment;

import com.android.netgeargenie.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DevicesNotificationsFragment_MembersInjector implements MembersInjector<DevicesNotificationsFragment> {
    private final Provider<DataManager> dataManagerProvider;

    public DevicesNotificationsFragment_MembersInjector(Provider<DataManager> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    public static MembersInjector<DevicesNotificationsFragment> create(Provider<DataManager> dataManagerProvider) {
        return new DevicesNotificationsFragment_MembersInjector(dataManagerProvider);
    }

    @Override
    public void injectMembers(DevicesNotificationsFragment instance) {
        injectDataManager(instance, dataManagerProvider.get());
    }

    public static void injectDataManager(DevicesNotificationsFragment instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }
}
