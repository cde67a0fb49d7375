/*
 * Tells the dependency graph how to build the firmware-policy screen's view model from the
 * application, data manager and scheduler provider, and wraps that same view model instance in a
 * ViewModelProvider.Factory so the screen can obtain it through a factory.
 */
package com.android.netgeargenie.firmware.firmwarepolicy;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

import com.android.netgeargenie.base.ViewModelProviderFactory;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.Module;
import dagger.Provides;

@Module
public class FwPolicyActivityModule {

    @Provides
    ViewModelProvider.Factory provideViewModelProviderFactory(FwPolicyViewModel fwPolicyViewModel) {
        return new ViewModelProviderFactory<>(fwPolicyViewModel);
    }

    @Provides
    FwPolicyViewModel provideFwPolicyViewModel(Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
        return new FwPolicyViewModel(application, dataManager, schedulerProvider);
    }
}
