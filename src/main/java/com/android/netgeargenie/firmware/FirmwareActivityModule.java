/*
 * Dagger module that builds the firmware screen's view model from the application, data manager
 * and scheduler provider, and wraps that same instance in a ViewModelProvider.Factory.
 */
package com.android.netgeargenie.firmware;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

import com.android.netgeargenie.base.ViewModelProviderFactory;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.Module;
import dagger.Provides;

@Module
public class FirmwareActivityModule {
    @Provides
    ViewModelProvider.Factory provideViewModelFactory(FirmwareManagementViewModel mFirmwareMgmtViewModel) {
        // Takes the view model produced by provideFirmwareManagementViewModel as its argument, so
        // Dagger must resolve that binding first.
        return new ViewModelProviderFactory<>(mFirmwareMgmtViewModel);
    }

    @Provides
    FirmwareManagementViewModel provideFirmwareManagementViewModel(Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
        return new FirmwareManagementViewModel(application, dataManager, schedulerProvider);
    }
}
