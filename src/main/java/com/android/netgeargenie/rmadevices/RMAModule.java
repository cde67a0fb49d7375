package com.android.netgeargenie.rmadevices;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

import com.android.netgeargenie.base.ViewModelProviderFactory;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger module for the RMA screens
 */
@Module
public class RMAModule {


    /**
     * Provides the RMA view model
     *
     * @param application      The current application instance
     * @param dataManager      The data manager instance
     * @param schedulerHandler The scheduler handler instance
     * @return RMAViewModel instance
     */
    @Provides
    public RMAViewModel provideRMAViewModel(Application application, DataManager dataManager,
                                           SchedulerProvider schedulerHandler) {
        // Unscoped, so each injection builds a new RMAViewModel.
        return new RMAViewModel(application, dataManager, schedulerHandler);
    }

    @Provides
    public ViewModelProvider.Factory rmaDeviceVMProvider(RMAViewModel rmaViewModel) {
        // The factory is built around this injected view model instance.
        return new ViewModelProviderFactory<>(rmaViewModel);
    }
}
