/*
 * Dagger module for the DHCP list step: it builds a NetworkConfigDHCPListVM from the application,
 * data manager and scheduler provider, then wraps that view model in a new
 * ViewModelProviderFactory so a ViewModelProvider.Factory can be obtained for it.
 */
package com.android.netgeargenie.vlanoverhauling.networkconfiguration.networkconfigstep5;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

import com.android.netgeargenie.base.ViewModelProviderFactory;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.Module;
import dagger.Provides;

@Module
public class NetworkConfigDHCPListModule {

    @Provides
    ViewModelProvider.Factory createViewModelProviderFactory(NetworkConfigDHCPListVM vm) {
        return new ViewModelProviderFactory<>(vm);
    }

    @Provides
    NetworkConfigDHCPListVM provideDHCPServerListVM(Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
        return new NetworkConfigDHCPListVM(application, dataManager, schedulerProvider);
    }
}
