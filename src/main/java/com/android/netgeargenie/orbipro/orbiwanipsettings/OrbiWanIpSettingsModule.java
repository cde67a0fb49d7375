/*
 * Provides WanIpSettingsViewModel, built from Application, DataManager and SchedulerProvider, and
 * a ViewModelProvider.Factory that wraps that view model for the WAN IP screen.
 */
package com.android.netgeargenie.orbipro.orbiwanipsettings;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

import com.android.netgeargenie.base.ViewModelProviderFactory;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.Provides;

@dagger.Module
public class OrbiWanIpSettingsModule {

    @Provides
    ViewModelProvider.Factory provideViewModelFactory(WanIpSettingsViewModel vm) {
        // The factory is given the view model that was just injected, so the screen receives that
        // instance through the factory.
        return new ViewModelProviderFactory<>(vm);
    }

    @Provides
    WanIpSettingsViewModel provideViewModel(Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
        return new WanIpSettingsViewModel(application, dataManager, schedulerProvider);
    }
}
