/*
 * Fills the injected fields of a MulticastToUnicast activity. injectMembers first sets the two
 * base-activity fields through BaseActivity_MembersInjector, then this screen's own view model and
 * data manager fields. The data manager provider is asked twice, once for the base field and once
 * for this class's field, so the two fields hold the same object only if that provider returns the
 * same instance.
 */
package com.android.netgeargenie.wifi.multicast2unicast;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MulticastToUnicast_MembersInjector implements MembersInjector<MulticastToUnicast> {

    private final Provider<DataManager> dataManagerProvider;
    private final Provider<SupportAccessVM> supportAccessVMProvider;
    private final Provider<MulticastToUnicastVM> multicastToUnicastVMProvider;

    public MulticastToUnicast_MembersInjector(Provider<DataManager> dataManagerProvider,
                                              Provider<SupportAccessVM> supportAccessVMProvider,
                                              Provider<MulticastToUnicastVM> multicastToUnicastVMProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.supportAccessVMProvider = supportAccessVMProvider;
        this.multicastToUnicastVMProvider = multicastToUnicastVMProvider;
    }

    public static MembersInjector<MulticastToUnicast> create(Provider<DataManager> dataManagerProvider,
                                                             Provider<SupportAccessVM> supportAccessVMProvider,
                                                             Provider<MulticastToUnicastVM> multicastToUnicastVMProvider) {
        return new MulticastToUnicast_MembersInjector(dataManagerProvider, supportAccessVMProvider, multicastToUnicastVMProvider);
    }

    /**
     * Assigns the field directly, so it must stay visible within this package; no null check is
     * made on the value.
     */
    public static void injectDataManager(MulticastToUnicast activity, DataManager dataManager) {
        activity.dataManager = dataManager;
    }

    public static void injectMulticastToUnicastVM(MulticastToUnicast activity, MulticastToUnicastVM multicastToUnicastVM) {
        activity.multicastToUnicastVM = multicastToUnicastVM;
    }

    /**
     * Must run before the activity reads any of these fields; each call asks every provider again,
     * so repeated injection can replace the objects held.
     */
    @Override
    public void injectMembers(MulticastToUnicast instance) {
        BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
        BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
        injectMulticastToUnicastVM(instance, multicastToUnicastVMProvider.get());
        injectDataManager(instance, dataManagerProvider.get());
    }
}
