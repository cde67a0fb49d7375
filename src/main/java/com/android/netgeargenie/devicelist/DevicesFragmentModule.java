/*
 * Dagger module for the devices list screen that builds a DevicesFragmentVM from the application,
 * the data manager and the scheduler provider, then wraps that view model in a
 * ViewModelProviderFactory.
 */
package com.android.netgeargenie.devicelist;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

import com.android.netgeargenie.base.ViewModelProviderFactory;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.Module;
import dagger.Provides;

/**
 * Provide view model
 */
@Module
public class DevicesFragmentModule {

    @Provides
    ViewModelProvider.Factory provideViewModelFactory(
            DevicesFragmentVM deviceListFragmentVM) {
        // The view model argument is itself produced by a provides method, so requesting this
        // factory also brings a DevicesFragmentVM into existence.
        return new ViewModelProviderFactory<>(deviceListFragmentVM);
    }

    @Provides
    DevicesFragmentVM provideDevicesFragmentVM(Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
        return new DevicesFragmentVM(application, dataManager, schedulerProvider);
    }
}
