/*
 * Declares how Dagger builds the traffic view model from the application, data manager and
 * scheduler provider, and how it wraps that instance in a ViewModelProvider.Factory.
 */
package com.android.netgeargenie.orbipro.traffic;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

import com.android.netgeargenie.base.ViewModelProviderFactory;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.Module;
import dagger.Provides;

@Module
public class OrbiTrafficModule {
    @Provides
    ViewModelProvider.Factory createViewModelFactory(final OrbiTrafficVM orbiTrafficVM) {
        return new ViewModelProviderFactory<OrbiTrafficVM>(orbiTrafficVM);
    }

    /**
     * Each call constructs a new view model.
     */
    @Provides
    OrbiTrafficVM createOrbiTrafficVM(final Application context, final DataManager dataManager, final SchedulerProvider schedulerProvider) {
        return new OrbiTrafficVM(context, dataManager, schedulerProvider);
    }
}
