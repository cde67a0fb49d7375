/*
 * Sets up a MonthlyUsageBilling from three providers: DataManager, SupportAccessVM and
 * MonthlyUsageBillingVM. injectMembers first hands the DataManager and SupportAccessVM to
 * BaseActivity_MembersInjector for the base-activity members. It then fills the subclass's
 * monthlyUsageBillingVM and dataManager fields through the static inject helpers, which can also
 * be called one at a time.
 */
package com.android.netgeargenie.subscription.monthlyusagebilling;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MonthlyUsageBilling_MembersInjector implements MembersInjector<MonthlyUsageBilling> {
    private final Provider<DataManager> dataManagerProvider;

    private final Provider<SupportAccessVM> supportAccessVMProvider;

    private final Provider<MonthlyUsageBillingVM> monthlyUsageBillingVMProvider;

    public MonthlyUsageBilling_MembersInjector(Provider<DataManager> dataManagerProvider,
                                               Provider<SupportAccessVM> supportAccessVMProvider,
                                               Provider<MonthlyUsageBillingVM> monthlyUsageBillingVMProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.supportAccessVMProvider = supportAccessVMProvider;
        this.monthlyUsageBillingVMProvider = monthlyUsageBillingVMProvider;
    }

    public static MembersInjector<MonthlyUsageBilling> create(Provider<DataManager> dataManagerProvider,
                                                              Provider<SupportAccessVM> supportAccessVMProvider,
                                                              Provider<MonthlyUsageBillingVM> monthlyUsageBillingVMProvider) {
        return new MonthlyUsageBilling_MembersInjector(dataManagerProvider, supportAccessVMProvider, monthlyUsageBillingVMProvider);
    }

    @Override
    public void injectMembers(MonthlyUsageBilling instance) {
        BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
        BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
        // Here the view model is assigned before the subclass dataManager field, the reverse of
        // the order in the other screen injectors. Neither assignment reads the other field, so
        // this order has no effect within this method.
        injectMonthlyUsageBillingVM(instance, monthlyUsageBillingVMProvider.get());
        // This is a second dataManagerProvider.get() call, so the base slot and this field match
        // only if that provider returns a shared object.
        injectDataManager(instance, dataManagerProvider.get());
    }

    public static void injectDataManager(MonthlyUsageBilling instance,
                                         DataManager dataManager) {
        instance.dataManager = dataManager;
    }

    public static void injectMonthlyUsageBillingVM(MonthlyUsageBilling instance,
                                                   MonthlyUsageBillingVM monthlyUsageBillingVM) {
        // Direct assignment requires monthlyUsageBillingVM to be visible from this package.
        instance.monthlyUsageBillingVM = monthlyUsageBillingVM;
    }
}
