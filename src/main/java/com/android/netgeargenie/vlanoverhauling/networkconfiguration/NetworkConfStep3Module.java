/*
 * Dagger module for the third network configuration step. It builds a NetworkConfStep3VM from the
 * application, data manager and scheduler provider, and wraps that view model in a
 * ViewModelProvider.Factory.
 */
package com.android.netgeargenie.vlanoverhauling.networkconfiguration;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

import com.android.netgeargenie.base.ViewModelProviderFactory;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.Provides;

@dagger.Module
public class NetworkConfStep3Module {


    /**
     * This method has no scope, so each request builds a new view model.
     */
    @Provides
    NetworkConfStep3VM provideWifiViewModel(Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
        return new NetworkConfStep3VM(application, dataManager, schedulerProvider);
    }

    @Provides
    ViewModelProvider.Factory wifiViewModelProvider(NetworkConfStep3VM vm) {
        return new ViewModelProviderFactory<>(vm);
    }
}
