/*
 * Fills the two fields VPNManagement gets from its base activity, a DataManager and a
 * SupportAccessVM, each taken from its provider on every injectMembers call; no fields of
 * VPNManagement's own are set.
 */
package com.android.netgeargenie.vpnmanagement;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VPNManagement_MembersInjector implements MembersInjector<VPNManagement> {
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<SupportAccessVM> supportAccessVMProvider;

    public VPNManagement_MembersInjector(Provider<DataManager> dataManagerProvider2, Provider<SupportAccessVM> supportAccessVMProvider2) {
        this.dataManagerProvider = dataManagerProvider2;
        this.supportAccessVMProvider = supportAccessVMProvider2;
    }

    @Override
    public void injectMembers(VPNManagement instance) {
        // The order matches the base class injector; each get() resolves through the provider, so
        // a new or shared instance follows the binding's scope.
        BaseActivity_MembersInjector.injectDataManagerInstance(instance, this.dataManagerProvider.get());
        BaseActivity_MembersInjector.injectSupportAccessVM(instance, this.supportAccessVMProvider.get());
    }

    public static MembersInjector<VPNManagement> create(Provider<DataManager> dataManagerProvider2, Provider<SupportAccessVM> supportAccessVMProvider2) {
        return new VPNManagement_MembersInjector(dataManagerProvider2, supportAccessVMProvider2);
    }
}
