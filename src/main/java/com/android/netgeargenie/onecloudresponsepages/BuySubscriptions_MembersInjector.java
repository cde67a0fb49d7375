/*
 * Fills the injectable fields of a BuySubscriptions screen. injectMembers first sets the fields
 * declared by the base activity through BaseActivity_MembersInjector, then sets the screen's own
 * view model and data manager. This means the base-class fields are already assigned when the
 * subclass fields are written. The static inject methods let each field be set on its own with a
 * value supplied by the caller.
 */
package com.android.netgeargenie.onecloudresponsepages;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BuySubscriptions_MembersInjector implements MembersInjector<BuySubscriptions> {
    private final Provider<DataManager> dataManagerProvider;

    private final Provider<SupportAccessVM> supportAccessVMProvider;

    private final Provider<BuySubscriptionVM> buySubscriptionVMProvider;

    public BuySubscriptions_MembersInjector(Provider<DataManager> dataManagerProvider,
                                            Provider<SupportAccessVM> supportAccessVMProvider, Provider<BuySubscriptionVM> buySubscriptionVMProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.supportAccessVMProvider = supportAccessVMProvider;
        this.buySubscriptionVMProvider = buySubscriptionVMProvider;
    }

    @Override
    public void injectMembers(BuySubscriptions instance) {
        BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
        BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
        injectBuySubscriptionVM(instance, buySubscriptionVMProvider.get());
        // dataManagerProvider.get() is called a second time here. The base-class field and this
        // field each receive whatever the provider returns on that call, so they hold the same
        // object only if the provider returns a single instance.
        injectDataManager(instance, dataManagerProvider.get());
    }

    public static MembersInjector<BuySubscriptions> create(Provider<DataManager> dataManagerProvider,
                                                           Provider<SupportAccessVM> supportAccessVMProvider, Provider<BuySubscriptionVM> buySubscriptionVMProvider) {
        return new BuySubscriptions_MembersInjector(dataManagerProvider, supportAccessVMProvider, buySubscriptionVMProvider);
    }

    /**
     * Assigns the field directly, so the field must be reachable from this package; no null check
     * is made on either argument.
     */
    public static void injectBuySubscriptionVM(BuySubscriptions instance, BuySubscriptionVM buySubscriptionVM) {
        instance.buySubscriptionVM = buySubscriptionVM;
    }

    public static void injectDataManager(BuySubscriptions instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }
}
