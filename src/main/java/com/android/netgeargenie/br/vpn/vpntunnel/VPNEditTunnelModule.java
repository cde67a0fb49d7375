/*
 * Supplies the edit screen's view model, built from the application, data manager and scheduler
 * provider, and a ViewModelProvider.Factory that wraps that view model.
 */
package com.android.netgeargenie.br.vpn.vpntunnel;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

import com.android.netgeargenie.base.ViewModelProviderFactory;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.Module;
import dagger.Provides;

@Module
public class VPNEditTunnelModule {

    @Provides
    VPNEditTunnelDetailVM provideEditTunnelDetailVM(Application application,
                                                     DataManager dataManager,
                                                     SchedulerProvider schedulerProvider){
        return new VPNEditTunnelDetailVM(application, dataManager, schedulerProvider);
    }

    /**
     * Receives the view model this module provides, so each factory it returns wraps one
     * already-built instance.
     */
    @Provides
    ViewModelProvider.Factory provideViewModelFactory(VPNEditTunnelDetailVM viewModel) {
        return new ViewModelProviderFactory<>(viewModel);
    }
}
