/*
 * Dagger module that builds a BrHealthTrafficVM from the application, data manager and scheduler
 * provider, then wraps that view model in a ViewModelProviderFactory. Neither method is scoped, so
 * each request for either binding constructs a fresh view model.
 */
package com.android.netgeargenie.br.health;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

import com.android.netgeargenie.base.ViewModelProviderFactory;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.Module;
import dagger.Provides;

@Module
public class BRHealthTrafficModule {


    @Provides
    BrHealthTrafficVM provideBrStatisticsVM(Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
        return new BrHealthTrafficVM(application, dataManager, schedulerProvider);
    }

    @Provides
    ViewModelProvider.Factory provideViewModelFactory(BrHealthTrafficVM applicationVM) {
        return new ViewModelProviderFactory<BrHealthTrafficVM>(applicationVM);
    }

}
