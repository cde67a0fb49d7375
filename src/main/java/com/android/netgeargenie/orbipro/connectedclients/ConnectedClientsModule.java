/*
 * Dagger module that creates the connected-clients view model from the application, data manager
 * and scheduler provider. It also exposes that instance through a ViewModelProvider.Factory, so
 * the screen receives the injected view model rather than a default-constructed one.
 */
package com.android.netgeargenie.orbipro.connectedclients;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

import com.android.netgeargenie.base.ViewModelProviderFactory;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.Module;
import dagger.Provides;

@Module
public class ConnectedClientsModule {

    @Provides
    ViewModelProvider.Factory providesViewModelProviderFactory(ConnectedClientsVM connectedClientsVM) {
        return new ViewModelProviderFactory<>(connectedClientsVM);
    }

    @Provides
    ConnectedClientsVM provideConnectedClientsVM(Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
        return new ConnectedClientsVM(application, dataManager, schedulerProvider);
    }
}
