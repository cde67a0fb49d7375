/*
 * Dagger module that builds the switch-to-Insight view model from the application, data manager
 * and scheduler provider, then passes whichever view model instance Dagger supplies into a
 * ViewModelProviderFactory for view model lookups.
 */
package com.android.netgeargenie.switchtoinsight;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

import com.android.netgeargenie.base.ViewModelProviderFactory;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.Module;
import dagger.Provides;

@Module
public class SwitchToInsightModeModule {

    @Provides
    SwitchToInsightModeVM provideSwitchToInsightModeVM(Application application, DataManager dataManager, SchedulerProvider schedulerProvider){
        return new SwitchToInsightModeVM(application,dataManager, schedulerProvider) ;
    }


    @Provides
    ViewModelProvider.Factory provideViewModelFactory(SwitchToInsightModeVM swinsightModeVM){
        return new ViewModelProviderFactory<>(swinsightModeVM) ;
    }
}
