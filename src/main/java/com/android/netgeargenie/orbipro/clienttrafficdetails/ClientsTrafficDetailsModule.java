/*
 * Dagger module that builds the traffic-details view model from the application, data manager and
 * scheduler provider. It then wraps that same instance in a ViewModelProvider.Factory, so the
 * screen obtains it through the lifecycle view model machinery rather than constructing it itself.
 */
package com.android.netgeargenie.orbipro.clienttrafficdetails;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

import com.android.netgeargenie.base.ViewModelProviderFactory;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.Module;
import dagger.Provides;

@Module
public class ClientsTrafficDetailsModule {

    /**
     * The factory gets a view model that is already built, so whichever instance the graph injects
     * here is the one the provider hands back.
     */
    @Provides
    ViewModelProvider.Factory providesViewModelProviderFactory(ClientsTrafficDetailsVM clientsTrafficDetailsVM) {
        return new ViewModelProviderFactory<>(clientsTrafficDetailsVM);
    }

    @Provides
    ClientsTrafficDetailsVM provideClientsTrafficDetailsVM(Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
        return new ClientsTrafficDetailsVM(application, dataManager, schedulerProvider);
    }
}
