/*
 * Supplies an AddSatelliteVM built from the application, data manager and scheduler provider. It
 * also supplies a ViewModelProvider.Factory that wraps that view model, so screens can obtain it
 * through ViewModelProvider.
 */
package com.android.netgeargenie.orbipro.introductory;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

import com.android.netgeargenie.base.ViewModelProviderFactory;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.Module;
import dagger.Provides;

@Module
public class AddSatelliteModule {
    @Provides
    AddSatelliteVM provideAddSatelliteVM(Application app,   DataManager dataManager,
                                         SchedulerProvider schedulerProvider) {
        return new AddSatelliteVM(app, dataManager, schedulerProvider);
    }

    /**
     * Wraps whichever AddSatelliteVM instance the graph passes in, and returns a new factory on
     * every call.
     */
    @Provides
    ViewModelProvider.Factory provideViewModelFactory(AddSatelliteVM deviceModeVM) {
        return new ViewModelProviderFactory<>(deviceModeVM);
    }
}
