/*
 * Dagger module that builds a ConfigBackupVM from the application, DataManager and
 * SchedulerProvider, and wraps an injected ConfigBackupVM in a ViewModelProviderFactory exposed as
 * ViewModelProvider.Factory.
 */
package com.android.netgeargenie.configbackup;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

import com.android.netgeargenie.base.ViewModelProviderFactory;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.Provides;

@dagger.Module
public class ConfigBackupModule {
    @Provides
    ViewModelProvider.Factory createViewModelFactory(final ConfigBackupVM defaultViewModel) {
        // The factory is built around the one view model instance it receives here.
        return new ViewModelProviderFactory<>(defaultViewModel);
    }

    @Provides
    ConfigBackupVM provideConfigBackupVM(Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
        return new ConfigBackupVM(application, dataManager, schedulerProvider);
    }
}
