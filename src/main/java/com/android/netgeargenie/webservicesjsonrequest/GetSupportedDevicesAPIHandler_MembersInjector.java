/*
 * Assigns a DataManager to a GetSupportedDevicesAPIHandler's injected field, in the same way as
 * the GenericApiHandler injector. injectMembers takes a value from the Provider each time it is
 * called and hands it to the static injectDataManager. That method writes the package-private
 * field directly, so the field must stay non-private and in this package.
 */
package com.android.netgeargenie.webservicesjsonrequest;

import com.android.netgeargenie.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetSupportedDevicesAPIHandler_MembersInjector implements MembersInjector<GetSupportedDevicesAPIHandler>
{
    private final Provider<DataManager> dataManagerProvider;
    public GetSupportedDevicesAPIHandler_MembersInjector(Provider<DataManager> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public void injectMembers(GetSupportedDevicesAPIHandler instance) {
        injectDataManager(instance,dataManagerProvider.get());
    }

    public static MembersInjector<GetSupportedDevicesAPIHandler> create(Provider<DataManager> dataManagerProvider) {
        return new GetSupportedDevicesAPIHandler_MembersInjector(dataManagerProvider);
    }

    public static void injectDataManager(GetSupportedDevicesAPIHandler instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }
}
