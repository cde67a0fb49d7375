/*
 * Dagger module that tells the graph how to build an OpenSourceLicenseAndTCVM from the
 * application, data manager and scheduler provider. It also tells the graph how to wrap that view
 * model in a ViewModelProvider.Factory.
 */
package com.android.netgeargenie.opensourcelicense;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

import com.android.netgeargenie.base.ViewModelProviderFactory;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.Module;
import dagger.Provides;

@Module
public class OpenSourceLicenseAndTCModule {

    @Provides
    OpenSourceLicenseAndTCVM provideOpenSourceLicenseAndTCVM(Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
        return new OpenSourceLicenseAndTCVM(application, dataManager, schedulerProvider);
    }

    @Provides
    ViewModelProvider.Factory provideViewModelFactory(OpenSourceLicenseAndTCVM viewModel) {
        // A new factory wrapping the given view model is created on each call.
        return new ViewModelProviderFactory<>(viewModel);
    }
}
