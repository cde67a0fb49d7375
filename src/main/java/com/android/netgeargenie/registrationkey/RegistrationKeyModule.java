/*
 * Declares the Dagger bindings for the registration key screen: a RegistrationKeyVM built from the
 * application, data manager and scheduler provider, and a ViewModelProvider.Factory that wraps
 * that view model. The factory binding takes the view model as a parameter, so asking for the
 * factory also builds a RegistrationKeyVM.
 */
package com.android.netgeargenie.registrationkey;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

import com.android.netgeargenie.base.ViewModelProviderFactory;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.Module;
import dagger.Provides;

@Module
public class RegistrationKeyModule {

    @Provides
    RegistrationKeyVM provideRegistrationKeyVM(Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
        // The constructor is package-private, so the module has to stay in the same package as
        // RegistrationKeyVM.
        return new RegistrationKeyVM(application, dataManager, schedulerProvider);
    }

    @Provides
    ViewModelProvider.Factory provideViewModelFactory(RegistrationKeyVM rapidMonitoringVM) {
        return new ViewModelProviderFactory<>(rapidMonitoringVM);
    }
}
