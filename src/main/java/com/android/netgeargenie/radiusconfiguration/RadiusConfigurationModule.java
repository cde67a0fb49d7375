/*
 * Dagger module for this screen: it builds the RADIUS ViewModel from the application, data manager
 * and scheduler provider. It also wraps that instance in a ViewModelProviderFactory so the
 * ViewModel provider returns it.
 */
package com.android.netgeargenie.radiusconfiguration;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

import com.android.netgeargenie.base.ViewModelProviderFactory;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.Module;
import dagger.Provides;

@Module
public class RadiusConfigurationModule {

    @Provides
    ViewModelProvider.Factory provideViewModelFactory(RadiusConfiguartionVM radiusConfiguartionVM) {
        // The provider methods have no scope, so each injection gets a new ViewModel and factory.
        return new ViewModelProviderFactory<>(radiusConfiguartionVM);
    }

    @Provides
    RadiusConfiguartionVM provideRadiusConfigViewModel(Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
        return new RadiusConfiguartionVM(application, dataManager, schedulerProvider);
    }
}
