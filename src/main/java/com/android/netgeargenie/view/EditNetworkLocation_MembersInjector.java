/*
 * Populates EditNetworkLocation's injected fields. The BaseActivity DataManager and
 * SupportAccessVM are set first, then the screen's own dataManager24 and networksViewModel. A
 * single DataManager provider serves both DataManager fields.
 */
package com.android.netgeargenie.view;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.networksfragment.NetworksVM;
import com.android.netgeargenie.supportaccess.SupportAccessVM;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditNetworkLocation_MembersInjector implements MembersInjector<EditNetworkLocation> {
    private final Provider<DataManager> dataManagerProvider;

    private final Provider<SupportAccessVM> supportAccessVMProvider;

    private final Provider<NetworksVM> networksVMProvider;

    /**
     * The providers are only stored, and nothing is resolved until injectMembers runs.
     */
    public EditNetworkLocation_MembersInjector(Provider<DataManager> dataManagerProvider, Provider<SupportAccessVM> supportAccessVMProvider, Provider<NetworksVM> networksVMProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.supportAccessVMProvider = supportAccessVMProvider;
        this.networksVMProvider = networksVMProvider;
    }

    public static MembersInjector<EditNetworkLocation> create(Provider<DataManager> dataManagerProvider, Provider<SupportAccessVM> supportAccessVMProvider, Provider<NetworksVM> networksVMProvider) {
        return new EditNetworkLocation_MembersInjector(dataManagerProvider, supportAccessVMProvider, networksVMProvider);
    }

    /**
     * Resolves four values in a fixed order, filling the base-class fields before the screen's
     * fields.
     */
    public void injectMembers(EditNetworkLocation instance) {
        BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
        BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
        // A second get() on the same provider feeds the screen's own dataManager24 field. Whether it
        // is the base-class instance depends on the provider's scope.
        injectDataManager(instance, dataManagerProvider.get());
        injectNetworksVM(instance, networksVMProvider.get());
    }

    /**
     * Writes dataManager24, which is separate from the BaseActivity DataManager field.
     */
    public static void injectDataManager(EditNetworkLocation instance, DataManager dataManager) {
        instance.dataManager24 = dataManager;
    }

    /**
     * The NetworksVM goes into the field named networksViewModel, which must stay non-private and
     * in this package.
     */
    public static void injectNetworksVM(EditNetworkLocation instance, NetworksVM networksVM) {
        instance.networksViewModel = networksVM;
    }
}
