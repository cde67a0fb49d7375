/*
 * Dagger module that builds the VLAN configuration view model from the application, data manager
 * and scheduler provider. It then wraps that view model in a ViewModelProvider.Factory.
 */
package com.android.netgeargenie.configvlan;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

import com.android.netgeargenie.base.ViewModelProviderFactory;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.Module;
import dagger.Provides;

@Module
public class ConfigureVLANModule {

    @Provides
    ConfigVLANVM provideConfigVLANVM(Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
        return new ConfigVLANVM(application, dataManager,schedulerProvider);
    }

    /**
     * Takes the view model provided above as a parameter, so Dagger must build that view model
     * before this factory.
     */
    @Provides
    ViewModelProvider.Factory provideViewModelProviderFactory(ConfigVLANVM configVLANVM) {
        return new ViewModelProviderFactory<>(configVLANVM);
    }
}
