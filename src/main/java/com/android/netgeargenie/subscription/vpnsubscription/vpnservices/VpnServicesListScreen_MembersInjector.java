/*
 * Fills the injectable fields of a VpnServicesListScreen from four providers. injectMembers sets
 * the two base activity fields first, then the screen's own DataManager, list view-model and
 * cancel-subscription view-model fields. Each static inject method writes one field directly, so
 * those fields must stay visible to this package.
 */
package com.android.netgeargenie.subscription.vpnsubscription.vpnservices;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.subscription.CancelSubscriptionVM;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VpnServicesListScreen_MembersInjector implements MembersInjector<VpnServicesListScreen> {
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<SupportAccessVM> supportAccessVMProvider;
    private final Provider<VPNServicesListVM> vpnServicesListVMProvider;
    private final Provider<CancelSubscriptionVM> cancelSubscriptionVMProvider;

    public VpnServicesListScreen_MembersInjector(Provider<DataManager> dataManagerProvider, Provider<SupportAccessVM> supportAccessVMProvider, Provider<VPNServicesListVM> vpnServicesListVMProvider, Provider<CancelSubscriptionVM> cancelSubscriptionVMProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.supportAccessVMProvider = supportAccessVMProvider;
        this.vpnServicesListVMProvider = vpnServicesListVMProvider;
        this.cancelSubscriptionVMProvider = cancelSubscriptionVMProvider;
    }

    public static MembersInjector<VpnServicesListScreen> create(Provider<DataManager> dataManagerProvider, Provider<SupportAccessVM> supportAccessVMProvider, Provider<VPNServicesListVM> vpnServicesListVMProvider, Provider<CancelSubscriptionVM> cancelSubscriptionVMProvider) {
        return new VpnServicesListScreen_MembersInjector(dataManagerProvider, supportAccessVMProvider, vpnServicesListVMProvider, cancelSubscriptionVMProvider);
    }

    public static void injectDataManager(VpnServicesListScreen instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }

    public static void injectVpnServicesListVM(VpnServicesListScreen instance, VPNServicesListVM vpnServicesListVM) {
        instance.vpnServicesListVM = vpnServicesListVM;
    }

    public static void injectCancelSubscriptionVM(VpnServicesListScreen instance, CancelSubscriptionVM cancelSubscriptionVM) {
        instance.cancelSubscriptionVM = cancelSubscriptionVM;
    }

    @Override
    public void injectMembers(VpnServicesListScreen instance) {
        // The base activity fields are filled before the screen's own fields.
        BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
        BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
        // The DataManager provider is called again here, so this field and the base activity field
        // hold the same object only if that provider hands back a shared instance.
        injectDataManager(instance, dataManagerProvider.get());
        injectVpnServicesListVM(instance, vpnServicesListVMProvider.get());
        // Each view-model comes from its own provider call, so nothing here makes the list and
        // cancel view-models share state.
        injectCancelSubscriptionVM(instance, cancelSubscriptionVMProvider.get());
    }
}
