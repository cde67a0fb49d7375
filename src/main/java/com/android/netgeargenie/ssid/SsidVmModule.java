/*
 * Dagger module that builds an SsidVM from the application, DataManager and SchedulerProvider, and
 * wraps that SsidVM in a ViewModelProviderFactory bound as ViewModelProvider.Factory.
 */
package com.android.netgeargenie.ssid;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

import com.android.netgeargenie.base.ViewModelProviderFactory;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.Module;
import dagger.Provides;

@Module
public class SsidVmModule {

    @Provides
    SsidVM createSsidVM(Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
        return new SsidVM(application, dataManager, schedulerProvider);
    }

    @Provides
    ViewModelProvider.Factory createViewModelFactory(SsidVM ssidvm) {
        return new ViewModelProviderFactory<>(ssidvm);
    }
}
