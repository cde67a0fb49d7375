/*
 * Dagger module for the Wi-Fi screen. It builds WifiVM from the application, data-layer and
 * scheduler dependencies, then passes that same instance to a ViewModelProviderFactory.
 */
package com.android.netgeargenie.wifi;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

import com.android.netgeargenie.base.ViewModelProviderFactory;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.Module;
import dagger.Provides;

@Module
public class WifiModule {

    //Provides viewModel object for WifiFragment
    @Provides
    WifiVM provideWifiVm(Application application, DataManager dataManager,
                            SchedulerProvider schedulerProvider) {
        // Built directly here because WifiVM's constructor is package-private and this module is
        // in the same package.
        return new WifiVM(application, dataManager, schedulerProvider);
    }

    //Providing ViewModelProvider factory. Which will initialize the viewModel class
    @Provides
    ViewModelProvider.Factory provideViewModelFactory(WifiVM wifiVM) {
        return new ViewModelProviderFactory<>(wifiVM);
    }
}
