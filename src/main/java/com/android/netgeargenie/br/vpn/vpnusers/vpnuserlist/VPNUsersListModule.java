/*
 * Supplies the VPN users list view model, built from the application, data manager and scheduler
 * provider, and passes that same view model to a ViewModelProviderFactory offered as the
 * ViewModelProvider.Factory binding.
 */
package com.android.netgeargenie.br.vpn.vpnusers.vpnuserlist;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

import com.android.netgeargenie.base.ViewModelProviderFactory;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.Module;
import dagger.Provides;

@Module
public class VPNUsersListModule {

    @Provides
    VPNUsersListVM provideVPNUsersListVM(Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
        return new VPNUsersListVM(application, dataManager, schedulerProvider);
    }


    @Provides
    ViewModelProvider.Factory provideViewModelProviderFactory(VPNUsersListVM vpnUsersListVM) {
        return new ViewModelProviderFactory<>(vpnUsersListVM);
    }
}
