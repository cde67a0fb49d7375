/*
 * Dagger module for the history screen. It builds the view model from the application, data
 * manager and scheduler provider, and wraps that instance in a ViewModelProviderFactory that
 * serves as the screen's ViewModelProvider.Factory.
 */
package com.android.netgeargenie.br.vpn.vpnusers.vpnuserhistory;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

import com.android.netgeargenie.base.ViewModelProviderFactory;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.Module;
import dagger.Provides;

@Module
public class VPNUserHistoryModule {

    @Provides
    VPNUserHistoryVM provideVPNUserHistoryVM(Application application, DataManager dataManager,
                                             SchedulerProvider schedulerProvider) {
        return new VPNUserHistoryVM(application, dataManager, schedulerProvider);
    }

    @Provides
    ViewModelProvider.Factory provideViewModelFactory(VPNUserHistoryVM vpnUserHistoryVM) {
        return new ViewModelProviderFactory<>(vpnUserHistoryVM);
    }

}
