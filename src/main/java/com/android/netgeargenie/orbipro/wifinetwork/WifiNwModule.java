/*
 * Dagger module that supplies this feature's view model and a ViewModelProvider.Factory wrapping
 * that same injected instance. A provider built from the factory therefore returns the WifiNwVM
 * built here, from the application, data manager and scheduler provider. With no scope annotation,
 * each request creates a new view model.
 */
package com.android.netgeargenie.orbipro.wifinetwork;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

import com.android.netgeargenie.base.ViewModelProviderFactory;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.Module;
import dagger.Provides;

@Module
public class WifiNwModule {
    @Provides
    ViewModelProvider.Factory provideViewModelFactory(WifiNwVM vm) {
        return new ViewModelProviderFactory<>(vm);
    }

    @Provides
    WifiNwVM provideWifiNwVM(Application application, DataManager dataManager,
                                                     SchedulerProvider schedulerProvider) {
        return new WifiNwVM(application, dataManager, schedulerProvider);
    }
}
