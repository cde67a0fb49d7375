/*
 * Dagger module that builds the splash view model from the application, data manager and scheduler
 * provider. It then wraps that view model instance in a ViewModelProvider factory.
 */
package com.android.netgeargenie.splash;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

import com.android.netgeargenie.base.ViewModelProviderFactory;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.Provides;

@dagger.Module
public class SplashActivityModule {
    @Provides
    SplashVM createSplashViewModel(Application application, DataManager dataManager,
                                   SchedulerProvider schedulerProvider) {
        // Each call constructs a new SplashVM.
        return new SplashVM(application, dataManager, schedulerProvider);
    }

    @Provides
    ViewModelProvider.Factory provideViewModelFactory(SplashVM mainActivityVM) {
        return new ViewModelProviderFactory<>(mainActivityVM);
    }
}
