/*
 * Supplies the WAN IP settings view model to dependency injection, building it from the
 * application, data manager and scheduler provider. It also wraps that instance in a
 * ViewModelProvider.Factory.
 */
package com.android.netgeargenie.br.wanipsettings;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

import com.android.netgeargenie.base.ViewModelProviderFactory;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.Module;
import dagger.Provides;

@Module
public class WanIpSettingsModule {

    @Provides
    WanIpSettingVM provideWanIpSettingVM(Application application, DataManager dataManager, SchedulerProvider schedulerProvider){
        return new WanIpSettingVM(application,dataManager,schedulerProvider);
    }

    @Provides
    ViewModelProvider.Factory provideViewModelFactory(WanIpSettingVM ikeAuthVM){
        return new ViewModelProviderFactory<>(ikeAuthVM);
    }
}
