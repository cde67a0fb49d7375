/*
 * Dagger module that builds the dashboard view model from the application, data manager and
 * scheduler provider. It also wraps that view model in a ViewModelProvider.Factory, which hands
 * the same instance to the screen.
 */
package com.android.netgeargenie.dashboard;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

import com.android.netgeargenie.base.ViewModelProviderFactory;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.Provides;

@dagger.Module
public class DashboardActivityModule {
    @Provides
    DashboardVM createDashboardVM(Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
        return new DashboardVM(application, dataManager, schedulerProvider);
    }

    @Provides
    ViewModelProvider.Factory createViewModelFactory(DashboardVM dashboardVM) {
        return new ViewModelProviderFactory<>(dashboardVM);
    }
}
