/*
 * Supplies the VLAN network list view model, built from the application, data manager and
 * scheduler provider. It also supplies a ViewModelProvider.Factory that wraps that view model for
 * the screen's injection.
 */
package com.android.netgeargenie.vlanoverhauling.networklist;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

import com.android.netgeargenie.base.ViewModelProviderFactory;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.Module;
import dagger.Provides;

import kotlin.jvm.JvmSuppressWildcards;

/**
 * Module class for injection
 */
@Module
public class VlanNetworkListModule {

    @Provides
    @JvmSuppressWildcards
    ViewModelProvider.Factory provideViewModelFactory(VlanNetworkListVM viewModel) {
        return new ViewModelProviderFactory<>(viewModel);
    }

    @Provides
    @JvmSuppressWildcards
    VlanNetworkListVM provideViewModel(Application application, DataManager dataManager,
                                   SchedulerProvider schedulerProvider) {
        // Creates a new instance on every call; the module caches nothing.
        return new VlanNetworkListVM(application, dataManager, schedulerProvider);
    }
}
