/*
 * Dagger module that builds BrHealthVM from the Application, DataManager and SchedulerProvider,
 * and wraps it in a ViewModelProviderFactory. Neither provider has a scope, so each request builds
 * a new object.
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
public class BrHealthModule {

    @Provides
    ViewModelProvider.Factory provideViewModelFactory(BrHealthVM vpnProfileInputVM) {
        return new ViewModelProviderFactory<>(vpnProfileInputVM);
    }

    @Provides
    BrHealthVM provideBrHealthVM(Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
        return new BrHealthVM(application, dataManager, schedulerProvider);
    }

}
