/*
 * Dagger module that builds CreateWifiNetworkViewModel from the application, data manager and
 * scheduler provider, and wraps a view model in a ViewModelProvider.Factory.
 */
package com.android.netgeargenie.orbipro.createwifinetwork;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

import com.android.netgeargenie.base.ViewModelProviderFactory;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.Provides;

@dagger.Module
public class CreateWifiNetworkModule {

    /**
     * The factory is built around the single view model instance passed in.
     */
    @Provides
    ViewModelProvider.Factory provideViewModelFactory(CreateWifiNetworkViewModel viewModel) {
        return new ViewModelProviderFactory<>(viewModel);
    }

    @Provides
    CreateWifiNetworkViewModel provideCreateWifiVM(Application application, DataManager dataManager,
                                                   SchedulerProvider schedulerProvider) {
        return new CreateWifiNetworkViewModel(application, dataManager, schedulerProvider);
    }

}
