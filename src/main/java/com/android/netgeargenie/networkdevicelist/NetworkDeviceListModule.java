/*
 * Dagger module for the network device list screen: one method builds NetworkDeviceListVM from the
 * application, DataManager and SchedulerProvider, and the other wraps that view model in a
 * ViewModelProviderFactory for the screen's ViewModelProvider.
 */
package com.android.netgeargenie.networkdevicelist;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

import com.android.netgeargenie.base.ViewModelProviderFactory;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.Module;
import dagger.Provides;

@Module
public class NetworkDeviceListModule {
    @Provides
    ViewModelProvider.Factory provideNetworkDeviceListVMProvider(NetworkDeviceListVM data) {
        return new ViewModelProviderFactory<>(data);
    }

    @Provides
    NetworkDeviceListVM provideNetworkDeviceListViewModel(Application application,
                                                          DataManager dataManager,
                                                          SchedulerProvider schedulerProvider) {
        return new NetworkDeviceListVM(application, dataManager, schedulerProvider);
    }


}
