/*
 * Dagger module for the static route screen. It builds a StaticRouteViewModel from the
 * application, data manager and scheduler provider, and wraps that instance in a
 * ViewModelProvider.Factory for the framework.
 */
package com.android.netgeargenie.staticroute;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

import com.android.netgeargenie.base.ViewModelProviderFactory;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.Provides;

@dagger.Module
public class StaticRouteModule {

    @Provides
    StaticRouteViewModel provideStaticRouteViewModel(Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
        return new StaticRouteViewModel(application, dataManager, schedulerProvider);
    }

    @Provides
    ViewModelProvider.Factory provideStaticRouteViewModelFactory(StaticRouteViewModel staticRouteViewModel) {
        // The factory is built around the instance Dagger created in the method above, not around
        // a new one.
        return new ViewModelProviderFactory<>(staticRouteViewModel);
    }
}
