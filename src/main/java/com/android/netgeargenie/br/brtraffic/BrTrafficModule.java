/*
 * Provides a BrTrafficVM built from the application, data manager and scheduler provider, plus a
 * ViewModelProvider.Factory that wraps the BrTrafficVM Dagger supplies to it.
 */
package com.android.netgeargenie.br.brtraffic;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

import com.android.netgeargenie.base.ViewModelProviderFactory;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.Provides;

@dagger.Module
public class BrTrafficModule {

    /**
     * Unscoped, so Dagger calls this again on every request for the view model.
     */
    @Provides
    BrTrafficVM provideBrTrafficVM(Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
        return new BrTrafficVM(application, dataManager, schedulerProvider);
    }


    @Provides
    ViewModelProvider.Factory provideViewModelFactory(BrTrafficVM brTrafficVM) {
        return new ViewModelProviderFactory<>(brTrafficVM);
    }
}
