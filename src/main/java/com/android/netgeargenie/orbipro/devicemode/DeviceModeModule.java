/*
 * Builds a DeviceModeVM from the application, data manager and scheduler provider. It also wraps a
 * DeviceModeVM in a ViewModelProviderFactory for any code that asks for a
 * ViewModelProvider.Factory.
 */
package com.android.netgeargenie.orbipro.devicemode;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

import com.android.netgeargenie.base.ViewModelProviderFactory;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.Module;
import dagger.Provides;

@Module
public class DeviceModeModule {

    @Provides
    DeviceModeVM provideDeviceModeVM(Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
        return new DeviceModeVM(application, dataManager, schedulerProvider);
    }

    @Provides
    ViewModelProvider.Factory provideViewModelFactory(DeviceModeVM deviceModeVM) {
        return new ViewModelProviderFactory<>(deviceModeVM);
    }
}
