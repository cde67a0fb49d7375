/*
 * Provides the fast-roaming view model: a FastRoamingVM built from the Application, DataManager
 * and SchedulerProvider, and a ViewModelProviderFactory that wraps that VM.
 */
package com.android.netgeargenie.wifi.fastroaming;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

import com.android.netgeargenie.base.ViewModelProviderFactory;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.Provides;

@dagger.Module
public class FastRoamingModule {

    @Provides
    ViewModelProvider.Factory provideViewModelProviderFactory(FastRoamingVM vm) {
        // Each call wraps the given VM in a new factory.
        return new ViewModelProviderFactory<>(vm);
    }

    @Provides
    FastRoamingVM provideWifiViewModel(Application application
            , DataManager dataManager, SchedulerProvider schedulerProvider) {
        return new FastRoamingVM(application, dataManager, schedulerProvider);
    }
}
