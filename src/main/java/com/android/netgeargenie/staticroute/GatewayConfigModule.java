/*
 * Dagger module that builds a gateway-configuration view model from the application, data manager
 * and scheduler provider. It then wraps that same view model instance in a
 * ViewModelProviderFactory, which is returned as the ViewModelProvider.Factory.
 */
package com.android.netgeargenie.staticroute;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

import com.android.netgeargenie.base.ViewModelProviderFactory;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.Module;
import dagger.Provides;

@Module
public class GatewayConfigModule {


    @Provides
    GatewayConfigurationViewModel provideGatewayConfigurationViewModel(Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
        return new GatewayConfigurationViewModel( application, dataManager, schedulerProvider);
    }
    @Provides
    ViewModelProvider.Factory provideViewModelFactory(GatewayConfigurationViewModel gatewayConfigurationViewModel) {
         return new ViewModelProviderFactory<>(gatewayConfigurationViewModel);
    }

}
