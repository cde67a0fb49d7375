/*
 * Supplies a WiredPortScreensVm built from the application, the data manager and the scheduler
 * provider, and a ViewModelProvider.Factory that wraps the view model instance it is given.
 */
package com.android.netgeargenie.wired;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

import com.android.netgeargenie.base.ViewModelProviderFactory;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.Module;
import dagger.Provides;

@Module
public class WiredPortScreenModule {
    @Provides
    WiredPortScreensVm provideWiredPortScreensVm(Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
        return new WiredPortScreensVm(application, dataManager, schedulerProvider);
    }

    @Provides
    ViewModelProvider.Factory provideVlanListViewModelFactory(WiredPortScreensVm wiredPortScreensVm) {
        return new ViewModelProviderFactory<>(wiredPortScreensVm);
    }
}
