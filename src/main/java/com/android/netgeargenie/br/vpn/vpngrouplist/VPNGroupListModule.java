/*
 * Dagger module that builds the group list view model from the application, data manager and
 * scheduler provider, and wraps that model in a ViewModelProvider factory.
 */
package com.android.netgeargenie.br.vpn.vpngrouplist;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

import com.android.netgeargenie.base.ViewModelProviderFactory;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.Provides;

@dagger.Module
public class VPNGroupListModule {
    @Provides
    VPNGroupListVM provideVpnGroupListVM(Application application,
                                         DataManager dataManager,
                                         SchedulerProvider schedulerProvider){
        return new VPNGroupListVM(application, dataManager, schedulerProvider);
    }

    /**
     * The factory is handed an already-built model instance rather than a way to build one.
     */
    @Provides
    ViewModelProvider.Factory provideViewModelFactory(VPNGroupListVM viewModel) {
        return new ViewModelProviderFactory<>(viewModel);
    }
}
