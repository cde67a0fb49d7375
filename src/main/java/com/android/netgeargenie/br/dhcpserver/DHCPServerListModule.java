/*
 * Tells the dependency injector how to build the DHCP server list view model from the application,
 * data manager and scheduler provider. It also wraps that view model in a
 * ViewModelProvider.Factory so the screen receives this same instance. Each call builds a new
 * object, and no scope is declared here.
 */
package com.android.netgeargenie.br.dhcpserver;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

import com.android.netgeargenie.base.ViewModelProviderFactory;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.Provides;

@dagger.Module
public class DHCPServerListModule {
    @Provides
    ViewModelProvider.Factory provideViewModelFactory(DHCPServerListVM vm) {
        return new ViewModelProviderFactory<>(vm);
    }

    @Provides
    DHCPServerListVM provideDhcpServerListVM(Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
        return new DHCPServerListVM(application, dataManager, schedulerProvider);
    }
}
