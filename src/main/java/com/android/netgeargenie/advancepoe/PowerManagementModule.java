/*
 * Tells Dagger how to build the power management view model from the application, data manager and
 * scheduler provider, and how to hand that view model to a ViewModelProvider.Factory for the
 * screen.
 */
package com.android.netgeargenie.advancepoe;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

import com.android.netgeargenie.base.ViewModelProviderFactory;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.Module;
import dagger.Provides;

@Module
public class PowerManagementModule {

    /**
     * Receives the view model produced by providePowerManagementViewModel below and passes it to
     * ViewModelProviderFactory.
     */
    @Provides
        ViewModelProvider.Factory provideViewModelFactory(PowerManagementViewModel powerManagementViewModel) {
        return new ViewModelProviderFactory<>(powerManagementViewModel);
    }

    @Provides
    PowerManagementViewModel providePowerManagementViewModel(Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
        return new PowerManagementViewModel(application, dataManager, schedulerProvider);
    }
}
