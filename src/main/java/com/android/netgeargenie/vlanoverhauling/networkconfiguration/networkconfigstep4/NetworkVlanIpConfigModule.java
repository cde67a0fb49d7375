/*
 * Dagger module that builds the IP-config view model from the application, data manager and
 * scheduler provider. It also wraps a given view model in a ViewModelProviderFactory so that
 * ViewModelProvider can hand out that instance.
 */
package com.android.netgeargenie.vlanoverhauling.networkconfiguration.networkconfigstep4;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

import com.android.netgeargenie.base.ViewModelProviderFactory;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.Provides;

@dagger.Module
public class NetworkVlanIpConfigModule {

    @Provides
    NetworkVlanIpConfigVM createViewModel(Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
        return new NetworkVlanIpConfigVM(application, dataManager, schedulerProvider);
    }
    @Provides
    ViewModelProvider.Factory createViewModelFactory(NetworkVlanIpConfigVM viewModel) {
        return new ViewModelProviderFactory<>(viewModel);
    }
}
