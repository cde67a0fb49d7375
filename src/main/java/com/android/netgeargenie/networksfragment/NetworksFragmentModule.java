/*
 * Supplies the networks screen's view model: one method builds a NetworksVM from the application,
 * data manager and scheduler provider, and the other wraps that VM in a ViewModelProviderFactory.
 */
package com.android.netgeargenie.networksfragment;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

import com.android.netgeargenie.base.ViewModelProviderFactory;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.Module;
import dagger.Provides;

@Module
public class NetworksFragmentModule {
    /**
     * No scope annotation, so each request for a factory wraps whatever NetworksVM the graph
     * provides at that moment.
     */
    @Provides
    ViewModelProvider.Factory provideViewModelFactory(NetworksVM vm) {
        return new ViewModelProviderFactory<>(vm);
    }

    @Provides
    NetworksVM provideNetworkViewModel(Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
        return new NetworksVM(application, dataManager, schedulerProvider);
    }
}
