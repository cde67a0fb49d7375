/*
 * Fills the injectable fields of an OpenWebPortalActivity. injectMembers first sets the fields
 * declared by the base activity through BaseActivity_MembersInjector, then sets the activity's own
 * data manager and OpenWebPortalVM. The base-class fields are therefore in place before the
 * subclass fields are written. The static inject methods let a single field be assigned with a
 * caller-supplied value.
 */
package com.android.netgeargenie.onecloudresponsepages;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OpenWebPortalActivity_MembersInjector implements MembersInjector<OpenWebPortalActivity> {
    private final Provider<DataManager> dataManagerProvider;

    private final Provider<SupportAccessVM> supportAccessVMProvider;

    private final Provider<OpenWebPortalVM> openWebPortalVMProvider;

    public OpenWebPortalActivity_MembersInjector(Provider<DataManager> dataManagerProvider,
                                                 Provider<SupportAccessVM> supportAccessVMProvider, Provider<OpenWebPortalVM> openWebPortalVMProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.supportAccessVMProvider = supportAccessVMProvider;
        this.openWebPortalVMProvider = openWebPortalVMProvider;
    }

    @Override
    public void injectMembers(OpenWebPortalActivity instance) {
        BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
        BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
        injectOpenWebPortalVM(instance, openWebPortalVMProvider.get());
        // The data manager provider is queried a second time for this field. The base-class data
        // manager and this one are the same object only when that provider hands back one shared
        // instance.
        injectDataManager(instance, dataManagerProvider.get());
    }

    public static MembersInjector<OpenWebPortalActivity> create(Provider<DataManager> dataManagerProvider,
                                                                Provider<SupportAccessVM> supportAccessVMProvider, Provider<OpenWebPortalVM> openWebPortalVMProvider) {
        return new OpenWebPortalActivity_MembersInjector(dataManagerProvider, supportAccessVMProvider, openWebPortalVMProvider);
    }

    /**
     * Writes straight to the activity's field, so the field must be accessible from this package;
     * a null argument is stored as given.
     */
    public static void injectDataManager(OpenWebPortalActivity instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }

    public static void injectOpenWebPortalVM(OpenWebPortalActivity instance, OpenWebPortalVM openWebPortalVM) {
        instance.openWebPortalVM = openWebPortalVM;
    }
}
