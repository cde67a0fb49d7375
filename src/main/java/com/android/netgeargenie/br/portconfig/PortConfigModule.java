/*
 * Dagger module that builds the port-config view model from the application, data manager and
 * scheduler provider. It then wraps that view model in a ViewModelProvider.Factory.
 */
package com.android.netgeargenie.br.portconfig;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

import com.android.netgeargenie.base.ViewModelProviderFactory;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.Module;
import dagger.Provides;

@Module
public class PortConfigModule {

    @Provides
    PortConfigVM providePortConfigVM(Application application, DataManager dataManager,
                                     SchedulerProvider schedulerProvider) {
        // No scope annotation is present, so each request builds a new instance.
        return new PortConfigVM(application, dataManager, schedulerProvider);
    }

    @Provides
    ViewModelProvider.Factory providePortConfigViewModelFactory(PortConfigVM portConfigVM) {
        // Each factory is built around the single view model injected into this call.
        return new ViewModelProviderFactory<PortConfigVM>(portConfigVM);
    }
}
