/*
 * Dagger module that builds SatellitesVM from the application, data manager and scheduler
 * provider, and wraps the injected SatellitesVM in ViewModelProviderFactory for the
 * ViewModelProvider.Factory binding.
 */
package com.android.netgeargenie.orbipro.satellite;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

import com.android.netgeargenie.base.ViewModelProviderFactory;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.Module;
import dagger.Provides;

@Module
public class SatellitesModule {

    @Provides
    ViewModelProvider.Factory provideViewModelFactory(SatellitesVM satellitesVM) {
        return new ViewModelProviderFactory<>(satellitesVM);
    }

    @Provides
    SatellitesVM provideSatellitesViewModel(Application app, DataManager dataManager, SchedulerProvider schedulerProvider) {
        return new SatellitesVM(app, dataManager, schedulerProvider);
    }
}
