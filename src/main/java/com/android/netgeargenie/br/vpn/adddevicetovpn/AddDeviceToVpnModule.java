/*
 * Dagger module for the add-device-to-VPN screen. It builds an AddDeviceToVpnVM from the
 * application, data manager and scheduler provider. That view model is wrapped in a
 * ViewModelProviderFactory, which serves as the screen's ViewModelProvider.Factory binding.
 */
package com.android.netgeargenie.br.vpn.adddevicetovpn;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

import com.android.netgeargenie.base.ViewModelProviderFactory;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.Module;
import dagger.Provides;

@Module
public class AddDeviceToVpnModule {

    /**
     * Receives the view model produced by provideAddDeviceToVpnVM below and returns a new wrapper
     * around it.
     */
    @Provides
    ViewModelProvider.Factory provideAddDeviceToVpnVMProvider(AddDeviceToVpnVM addDeviceToVpnVM) {
        return new ViewModelProviderFactory<>(addDeviceToVpnVM);
    }

    @Provides
    AddDeviceToVpnVM provideAddDeviceToVpnVM(Application application, DataManager dataManager,
                                             SchedulerProvider schedulerProvider) {
        return new AddDeviceToVpnVM(application, dataManager, schedulerProvider);
    }
}
