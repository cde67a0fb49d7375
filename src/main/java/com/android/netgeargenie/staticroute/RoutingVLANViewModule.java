/*
 * Dagger module for the routing VLAN screen. It builds a RoutingVLANViewModel from the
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
public class RoutingVLANViewModule {

    @Provides
    RoutingVLANViewModel provideRoutingVLANViewModel(Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
        return new RoutingVLANViewModel(application, dataManager, schedulerProvider);
    }

    @Provides
    ViewModelProvider.Factory provideRoutingVLANViewModelFactory(RoutingVLANViewModel routingVLANViewModel) {
        // The factory is built around the instance Dagger created in the method above, not around
        // a new one.
        return new ViewModelProviderFactory<>(routingVLANViewModel);
    }
}
