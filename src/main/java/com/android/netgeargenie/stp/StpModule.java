/*
 * Dagger module that builds the STP view model from the application, data manager and scheduler
 * provider, and wraps that same view model instance in a ViewModelProvider.Factory for callers
 * that request a factory.
 */
package com.android.netgeargenie.stp;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

import com.android.netgeargenie.base.ViewModelProviderFactory;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.Module;
import dagger.Provides;

@Module
public class StpModule {

    @Provides
    STPViewModel  provideStpViewModel(Application application,
                         DataManager dataManager,
                         SchedulerProvider schedulerProvider){
        return new STPViewModel (application, dataManager, schedulerProvider);
    }

    @Provides
    ViewModelProvider.Factory provideViewModelFactory(STPViewModel mainViewModel) {
        return new ViewModelProviderFactory<>(mainViewModel);
    }

}
