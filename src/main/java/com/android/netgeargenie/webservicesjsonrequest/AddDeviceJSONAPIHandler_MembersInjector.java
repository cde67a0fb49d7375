/*
 * Dagger MembersInjector that sets the one injected field of AddDeviceJSONAPIHandler, its
 * DataManager, taking a get() from the provider on each injectMembers call.
 */
package com.android.netgeargenie.webservicesjsonrequest;

import com.android.netgeargenie.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddDeviceJSONAPIHandler_MembersInjector implements MembersInjector<AddDeviceJSONAPIHandler> {
    private final Provider<DataManager> dataManagerProvider;

    public AddDeviceJSONAPIHandler_MembersInjector(Provider<DataManager> dataManagerProvider2) {
        this.dataManagerProvider = dataManagerProvider2;
    }

    @Override
    public void injectMembers(AddDeviceJSONAPIHandler instance) {
        injectDataManager(instance, this.dataManagerProvider.get());
    }

    public static MembersInjector<AddDeviceJSONAPIHandler> create(Provider<DataManager> dataManagerProvider2) {
        return new AddDeviceJSONAPIHandler_MembersInjector(dataManagerProvider2);
    }

    /**
     * Writes the field directly, so dataManager must stay visible within this package.
     */
    public static void injectDataManager(AddDeviceJSONAPIHandler instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }
}
