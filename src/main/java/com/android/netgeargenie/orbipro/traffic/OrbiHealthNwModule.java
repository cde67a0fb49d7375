/*
 * Declares how Dagger builds the health view model from the application, data manager and
 * scheduler provider. It then wraps that instance in a ViewModelProvider.Factory; because the
 * factory method takes the view model as a parameter, Dagger resolves that view model first.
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
public class OrbiHealthNwModule {
    @Provides
    ViewModelProvider.Factory createViewModelFactory(final OrbiHealthNwVM orbiHealthNwVM) {
        return new ViewModelProviderFactory<OrbiHealthNwVM>(orbiHealthNwVM);
    }

    @Provides
    OrbiHealthNwVM createOrbiHealthNwVM(final Application context, final DataManager dataManager, final SchedulerProvider schedulerProvider) {
        return new OrbiHealthNwVM(context, dataManager, schedulerProvider);
    }
}
