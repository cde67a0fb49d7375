package com.android.netgeargenie.webservicesjsonrequest;

import com.android.netgeargenie.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * A Dagger members injector for SetSwitchPortMirrioringAPIHandler. Its one job is to write a
 * DataManager into the handler's package-visible dataManager field. injectMembers fetches a fresh
 * value from the Provider on each call and passes it to the static injectDataManager, which
 * performs the plain field assignment.
 */
public final class SetSwitchPortMirrioringAPIHandler_MembersInjector implements MembersInjector<SetSwitchPortMirrioringAPIHandler> {
    private final Provider<DataManager> dataManagerProvider;

    public SetSwitchPortMirrioringAPIHandler_MembersInjector(Provider<DataManager> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    public static MembersInjector<SetSwitchPortMirrioringAPIHandler> create(Provider<DataManager> dataManagerProvider) {
        return new SetSwitchPortMirrioringAPIHandler_MembersInjector(dataManagerProvider);
    }

    public static void injectDataManager(SetSwitchPortMirrioringAPIHandler instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }

    @Override
    public void injectMembers(SetSwitchPortMirrioringAPIHandler instance) {
        injectDataManager(instance, this.dataManagerProvider.get());
    }
}
