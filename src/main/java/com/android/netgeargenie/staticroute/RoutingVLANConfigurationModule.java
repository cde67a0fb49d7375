/*
 * Dagger module that builds the routing VLAN view model from the application, data manager and
 * scheduler provider, and wraps that instance in a ViewModelProvider.Factory.
 */
package com.android.netgeargenie.staticroute;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

import com.android.netgeargenie.base.ViewModelProviderFactory;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.Module;
import dagger.Provides;

@Module
public class RoutingVLANConfigurationModule {

    @Provides
    RoutingVLANConfigurationViewModel provideViewModel(Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
        return new RoutingVLANConfigurationViewModel(application ,dataManager, schedulerProvider);
    }

    /**
     * Takes the view model provided above rather than building its own.
     */
    @Provides
    ViewModelProvider.Factory provideViewModelFactory(RoutingVLANConfigurationViewModel viewModel) {
        return new ViewModelProviderFactory<>(viewModel);
    }

}
