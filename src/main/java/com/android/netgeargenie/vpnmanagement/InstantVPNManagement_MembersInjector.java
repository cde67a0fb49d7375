/*
 * Fills the dependency fields of an InstantVPNManagement instance for Dagger, using three
 * providers fixed at construction. injectMembers first writes the two base activity fields through
 * BaseActivity_MembersInjector, then the class's own brHealthVM and dataManager fields. The static
 * inject methods let other injectors set one field at a time.
 */
package com.android.netgeargenie.vpnmanagement;

import com.android.netgeargenie.br.health.BrHealthVM;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InstantVPNManagement_MembersInjector implements MembersInjector<InstantVPNManagement> {
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<SupportAccessVM> supportAccessVMProvider;
    private final Provider<BrHealthVM> brHealthVMProvider;

    public InstantVPNManagement_MembersInjector(Provider<DataManager> dataManagerProvider, Provider<SupportAccessVM> supportAccessVMProvider, Provider<BrHealthVM> brHealthVMProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.supportAccessVMProvider = supportAccessVMProvider;
        this.brHealthVMProvider = brHealthVMProvider;
    }

    @Override
    public void injectMembers(InstantVPNManagement instance) {
        // Base class fields are set before subclass fields. dataManagerProvider.get() is called
        // again below, so whether both fields hold the same DataManager depends on how that
        // binding is scoped.
        BaseActivity_MembersInjector.injectDataManagerInstance(instance, this.dataManagerProvider.get());
        BaseActivity_MembersInjector.injectSupportAccessVM(instance, this.supportAccessVMProvider.get());
        injectBrHealthVM(instance, this.brHealthVMProvider.get());
        injectDataManager(instance, this.dataManagerProvider.get());
    }

    public static MembersInjector<InstantVPNManagement> create(Provider<DataManager> dataManagerProvider2, Provider<SupportAccessVM> supportAccessVMProvider2, Provider<BrHealthVM> brHealthVMProvider2) {
        return new InstantVPNManagement_MembersInjector(dataManagerProvider2, supportAccessVMProvider2, brHealthVMProvider2);
    }

    /**
     * Writes the field directly, so brHealthVM must stay visible from this package.
     */
    public static void injectBrHealthVM(InstantVPNManagement instance, BrHealthVM brHealthVM) {
        instance.brHealthVM = brHealthVM;
    }

    public static void injectDataManager(InstantVPNManagement instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }
}
