/*
 * Supplies the URL filtering view-model, built from the application, DataManager and
 * SchedulerProvider, and wraps that same instance in a ViewModelProvider.Factory.
 */
package com.android.netgeargenie.wifi.urlfiltering;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

import com.android.netgeargenie.base.ViewModelProviderFactory;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.Module;
import dagger.Provides;

@Module
public class UrlFilteringModule {
    @Provides
    UrlFilteringVM provideUrlFilteringVM(Application application,
                                         DataManager dataManager,
                                         SchedulerProvider schedulerProvider) {
        // Each call creates a new view-model, so sharing depends on how often the provider is
        // asked.
        return new UrlFilteringVM(application,dataManager,schedulerProvider);
    }
    @Provides
    ViewModelProvider.Factory provideViewModelProviderFactory(UrlFilteringVM urlFilteringVM) {
        return new ViewModelProviderFactory<>(urlFilteringVM);
    }
}
