package com.android.netgeargenie.webservicesjsonrequest;

import com.android.netgeargenie.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * A Dagger members injector for ManageNotificationApiHandler. It sets only the package-visible
 * dataManager field. injectMembers calls the stored Provider's get on every invocation and hands
 * the value to the static injectDataManager, which can also be called directly to set the field
 * without a provider.
 */
public final class ManageNotificationApiHandler_MembersInjector implements MembersInjector<ManageNotificationApiHandler> {
    private final Provider<DataManager> dataManagerProvider;

    public ManageNotificationApiHandler_MembersInjector(Provider<DataManager> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    public static MembersInjector<ManageNotificationApiHandler> create(Provider<DataManager> dataManagerProvider) {
        return new ManageNotificationApiHandler_MembersInjector(dataManagerProvider);
    }

    public static void injectDataManager(ManageNotificationApiHandler instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }

    @Override
    public void injectMembers(ManageNotificationApiHandler instance) {
        injectDataManager(instance, this.dataManagerProvider.get());
    }
}
