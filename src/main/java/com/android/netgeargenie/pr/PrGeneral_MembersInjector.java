/*
 * Dagger members injector for PrGeneral that holds three providers and fills the activity's
 * injected fields. injectMembers pulls a fresh value from each provider on every call. It sets the
 * two BaseActivity fields through that class's injector first, then prInfoVM. It is reached from
 * AndroidInjection.inject in PrGeneral.onCreate.
 */
package com.android.netgeargenie.pr;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrGeneral_MembersInjector implements MembersInjector<PrGeneral> {
    private final Provider<DataManager> dataManagerProvider;

    private final Provider<SupportAccessVM> supportAccessVMProvider;

    private final Provider<PRInfoVM> prInfoVMProvider;

    public PrGeneral_MembersInjector(Provider<DataManager> dataManagerProvider, Provider<SupportAccessVM> supportAccessVMProvider, Provider<PRInfoVM> prInfoVMProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.supportAccessVMProvider = supportAccessVMProvider;
        this.prInfoVMProvider = prInfoVMProvider;
    }

    public static MembersInjector<PrGeneral> create(Provider<DataManager> dataManagerProvider, Provider<SupportAccessVM> supportAccessVMProvider, Provider<PRInfoVM> prInfoVMProvider) {
        return new PrGeneral_MembersInjector(dataManagerProvider, supportAccessVMProvider, prInfoVMProvider);
    }

    /**
     * Writes the field directly, so prInfoVM in PrGeneral must stay non-private and in this
     * package.
     */
    public static void injectPrInfoVM(PrGeneral instance, PRInfoVM prInfoVM) {
        instance.prInfoVM = prInfoVM;
    }

    @Override
    public void injectMembers(PrGeneral instance) {
        BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
        BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
        injectPrInfoVM(instance, prInfoVMProvider.get());
    }
}
