/*
 * Sets DeviceIPAddress's injected fields from three providers. DataManager and SupportAccessVM go
 * to the BaseActivity fields through BaseActivity_MembersInjector, and IpSettingsApiDataVM goes to
 * the screen's ipSettingsApiDataVm field.
 */
package com.android.netgeargenie.view;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.ipsettings.IpSettingsApiDataVM;
import com.android.netgeargenie.supportaccess.SupportAccessVM;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceIPAddress_MembersInjector implements MembersInjector<DeviceIPAddress> {
    private final Provider<DataManager> dataManagerProvider;

    private final Provider<SupportAccessVM> supportAccessVMProvider;

    private final Provider<IpSettingsApiDataVM> ipSettingsApiDataVMProvider;

    /**
     * Only stores the providers, and each is resolved later, once per injectMembers call.
     */
    public DeviceIPAddress_MembersInjector(Provider<DataManager> dataManagerProvider, Provider<SupportAccessVM> supportAccessVMProvider, Provider<IpSettingsApiDataVM> ipSettingsApiDataVMProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.supportAccessVMProvider = supportAccessVMProvider;
        this.ipSettingsApiDataVMProvider = ipSettingsApiDataVMProvider;
    }

    public static MembersInjector<DeviceIPAddress> create(Provider<DataManager> dataManagerProvider, Provider<SupportAccessVM> supportAccessVMProvider, Provider<IpSettingsApiDataVM> ipSettingsApiDataVMProvider) {
        return new DeviceIPAddress_MembersInjector(dataManagerProvider, supportAccessVMProvider, ipSettingsApiDataVMProvider);
    }

    /**
     * Resolves each provider once, filling the base-class fields before the screen's own field.
     */
    public void injectMembers(DeviceIPAddress instance) {
        BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
        BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
        injectIpSettingsApiDataVM(instance, ipSettingsApiDataVMProvider.get());
    }

    /**
     * A plain field write, so ipSettingsApiDataVm must stay non-private and in this package for
     * this to compile.
     */
    public static void injectIpSettingsApiDataVM(DeviceIPAddress instance,
                                                 IpSettingsApiDataVM ipSettingsApiDataVm) {
        instance.ipSettingsApiDataVm = ipSettingsApiDataVm;
    }
}
