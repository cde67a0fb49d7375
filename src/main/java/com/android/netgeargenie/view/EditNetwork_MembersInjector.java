/*
 * Populates EditNetwork's injected fields from three providers. BaseActivity's DataManager and
 * SupportAccessVM are set first, then the screen's own dataManager and networksViewModel.
 */
package com.android.netgeargenie.view;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.networksfragment.NetworksVM;
import com.android.netgeargenie.supportaccess.SupportAccessVM;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditNetwork_MembersInjector implements MembersInjector<EditNetwork> {
    private final Provider<DataManager> dataManagerProvider;

    private final Provider<SupportAccessVM> supportAccessVMProvider;

    private final Provider<NetworksVM> networksVMProvider;

    /**
     * Only stores the providers, and each is resolved when injectMembers runs.
     */
    public EditNetwork_MembersInjector(Provider<DataManager> dataManagerProvider, Provider<SupportAccessVM> supportAccessVMProvider, Provider<NetworksVM> networksVMProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.supportAccessVMProvider = supportAccessVMProvider;
        this.networksVMProvider = networksVMProvider;
    }

    public static MembersInjector<EditNetwork> create(Provider<DataManager> dataManagerProvider, Provider<SupportAccessVM> supportAccessVMProvider, Provider<NetworksVM> networksVMProvider) {
        return new EditNetwork_MembersInjector(dataManagerProvider, supportAccessVMProvider, networksVMProvider);
    }

    /**
     * dataManagerProvider.get() is called twice, once for the base-class field and once for the
     * screen's dataManager field. They point to one object only if the provider returns the same
     * instance each time.
     */
    public void injectMembers(EditNetwork instance) {
        BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
        BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
        injectDataManager(instance, dataManagerProvider.get());
        injectNetworksVM(instance, networksVMProvider.get());
    }

    /**
     * Targets EditNetwork's own dataManager field, not the one set through
     * BaseActivity_MembersInjector.
     */
    public static void injectDataManager(EditNetwork instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }

    /**
     * The NetworksVM goes into networksViewModel, which must stay non-private and in this package.
     */
    public static void injectNetworksVM(EditNetwork instance, NetworksVM networksVM) {
        instance.networksViewModel = networksVM;
    }
}
