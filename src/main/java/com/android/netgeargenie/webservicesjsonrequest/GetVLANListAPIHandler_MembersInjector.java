/*
 * A Dagger members injector that fills GetVLANListAPIHandler's dataManager field from a Provider.
 * Each injectMembers call asks the provider afresh through get and writes the result straight into
 * the package-visible field. This is why the handler and this class share a package.
 */
package com.android.netgeargenie.webservicesjsonrequest;

import com.android.netgeargenie.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetVLANListAPIHandler_MembersInjector implements MembersInjector<GetVLANListAPIHandler> {

    private final Provider<DataManager> dataManagerProvider;

    public GetVLANListAPIHandler_MembersInjector(Provider<DataManager> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    public static MembersInjector<GetVLANListAPIHandler> create(Provider<DataManager> dataManagerProvider) {
        return new GetVLANListAPIHandler_MembersInjector(dataManagerProvider);
    }

    public static void injectDataManager(GetVLANListAPIHandler instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }

    @Override
    public void injectMembers(GetVLANListAPIHandler instance) {
        injectDataManager(instance, dataManagerProvider.get());
    }
}
