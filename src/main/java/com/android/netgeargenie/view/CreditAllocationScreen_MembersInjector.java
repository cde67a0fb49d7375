/*
 * Supplies a CreditAllocationScreen with a DataManager and a SupportAccessVM by taking one value
 * from each provider and passing it to the BaseActivity injection helpers. The providers are
 * captured once through create and read again on every injectMembers call.
 */
package com.android.netgeargenie.view;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreditAllocationScreen_MembersInjector implements MembersInjector<CreditAllocationScreen> {
    private final Provider<DataManager> dataManagerProvider;

    private final Provider<SupportAccessVM> supportAccessVMProvider;

    public CreditAllocationScreen_MembersInjector(Provider<DataManager> dataManagerProvider, Provider<SupportAccessVM> supportAccessVMProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.supportAccessVMProvider = supportAccessVMProvider;
    }

    @Override
    public void injectMembers(CreditAllocationScreen instance) {
        // Both values land in members inherited from BaseActivity, set through its helpers rather
        // than assigned directly.
        BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
        BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
    }

    public static MembersInjector<CreditAllocationScreen> create(
            Provider<DataManager> dataManagerProvider,
            Provider<SupportAccessVM> supportAccessVMProvider) {
        return new CreditAllocationScreen_MembersInjector(dataManagerProvider, supportAccessVMProvider);
    }
}
