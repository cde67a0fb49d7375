/*
 * Fills the injectable fields of a VpnServicesDetailsView from three providers. injectMembers sets
 * the two fields declared on the base activity first, then the view's own DataManager and
 * VPNSubscriptionVM fields. The static inject methods write one field each, which lets other
 * injectors reuse them.
 */
package com.android.netgeargenie.subscription.vpnsubscription;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VpnServicesDetailsView_MembersInjector implements MembersInjector<VpnServicesDetailsView> {
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<SupportAccessVM> supportAccessVMProvider;
    private final Provider<VPNSubscriptionVM> vpnSubscriptionVMProvider;

    public VpnServicesDetailsView_MembersInjector(Provider<DataManager> dataManagerProvider, Provider<SupportAccessVM> supportAccessVMProvider, Provider<VPNSubscriptionVM> vpnSubscriptionVMProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.supportAccessVMProvider = supportAccessVMProvider;
        this.vpnSubscriptionVMProvider = vpnSubscriptionVMProvider;
    }

    public static MembersInjector<VpnServicesDetailsView> create(Provider<DataManager> dataManagerProvider, Provider<SupportAccessVM> supportAccessVMProvider, Provider<VPNSubscriptionVM> vpnSubscriptionVMProvider) {
        return new VpnServicesDetailsView_MembersInjector(dataManagerProvider, supportAccessVMProvider, vpnSubscriptionVMProvider);
    }

    public static void injectDataManager(VpnServicesDetailsView instance, DataManager dataManager) {
        // Assigns straight to the field, so the field must stay visible to this package; it
        // overwrites any earlier value.
        instance.dataManager = dataManager;
    }

    public static void injectVpnSubscriptionVM(VpnServicesDetailsView instance, VPNSubscriptionVM vpnSubscriptionVM) {
        instance.vpnSubscriptionVM = vpnSubscriptionVM;
    }

    @Override
    public void injectMembers(VpnServicesDetailsView instance) {
        // The base activity fields are filled before the subclass fields.
        BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
        BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
        // The DataManager provider is called a second time here, so the base field and this field
        // hold the same object only if that provider hands back a shared instance.
        injectDataManager(instance, dataManagerProvider.get());
        injectVpnSubscriptionVM(instance, vpnSubscriptionVMProvider.get());
    }
}
