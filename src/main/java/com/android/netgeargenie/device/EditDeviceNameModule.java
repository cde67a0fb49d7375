/*
 * Supplies the edit-device-name view model to Dagger, built from the application, data manager and
 * scheduler provider. It also wraps that view model in a ViewModelProvider.Factory, so the screen
 * receives this instance through the lifecycle API.
 */
package com.android.netgeargenie.device;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

import com.android.netgeargenie.base.ViewModelProviderFactory;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.Module;
import dagger.Provides;

@Module
public class EditDeviceNameModule {
    @Provides
    ViewModelProvider.Factory provideViewModelFactory(EditDeviceNameVM viewModel) {
        // Each call wraps whichever view model instance the graph passes in.
        return new ViewModelProviderFactory<>(viewModel);
    }

    @Provides
    EditDeviceNameVM provideViewModel(Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
        return new EditDeviceNameVM(application, dataManager, schedulerProvider);
    }
}
