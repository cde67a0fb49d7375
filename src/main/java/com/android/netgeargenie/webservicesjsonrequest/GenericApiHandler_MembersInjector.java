/*
 * Assigns a DataManager to a GenericApiHandler's injected field. injectMembers takes a value from
 * the Provider each time it is called and passes it to the static injectDataManager, which writes
 * the package-private field directly. For that reason the field must stay non-private and in this
 * package.
 */
package com.android.netgeargenie.webservicesjsonrequest;

import com.android.netgeargenie.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GenericApiHandler_MembersInjector implements MembersInjector<GenericApiHandler>
{
    private final Provider<DataManager> dataManagerProvider;
    public GenericApiHandler_MembersInjector(Provider<DataManager> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public void injectMembers(GenericApiHandler instance) {
        injectDataManager(instance, dataManagerProvider.get());
    }

    public static MembersInjector<GenericApiHandler> create(Provider<DataManager> dataManagerProvider) {
        return new GenericApiHandler_MembersInjector(dataManagerProvider);
    }

    public static void injectDataManager(GenericApiHandler instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }
}
