/*
 * Provides the Dagger bindings for the instant mesh screen. It creates InstantMeshVM from the
 * application, DataManager and SchedulerProvider, then wraps that instance in
 * ViewModelProviderFactory. That factory is supplied wherever a ViewModelProvider.Factory is
 * injected.
 */
package com.android.netgeargenie.wifi.instantmesh

import android.app.Application

import androidx.lifecycle.ViewModelProvider

import com.android.netgeargenie.base.ViewModelProviderFactory
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.utils.rx.SchedulerProvider

import dagger.Module
import dagger.Provides

import kotlin.jvm.JvmSuppressWildcards

@Module
class InstantMeshModule {

    @Provides
    @JvmSuppressWildcards
    internal fun provideWifiViewModel(application: Application, dataManager: DataManager,
                                      schedulerProvider: SchedulerProvider): InstantMeshVM {
        return InstantMeshVM(application, dataManager, schedulerProvider)
    }

    @Provides
    @JvmSuppressWildcards
    internal fun wifiViewModelProvider(instanceVM: InstantMeshVM): ViewModelProvider.Factory {
        return ViewModelProviderFactory(instanceVM)
    }
}
