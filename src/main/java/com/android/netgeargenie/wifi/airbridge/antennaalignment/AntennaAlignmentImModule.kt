/*
 * Provides the Dagger bindings for the antenna alignment screen. It builds AntennaAlignmentVM from
 * the application, DataManager and SchedulerProvider, then wraps that same instance in
 * ViewModelProviderFactory. The ViewModelProvider.Factory therefore depends on the view model
 * provided here.
 */
package com.android.netgeargenie.wifi.airbridge.antennaalignment

import android.app.Application

import androidx.lifecycle.ViewModelProvider

import com.android.netgeargenie.base.ViewModelProviderFactory
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.utils.rx.SchedulerProvider

import dagger.Module
import dagger.Provides

import kotlin.jvm.JvmSuppressWildcards

@Module
class AntennaAlignmentImModule {
    @Provides
    @JvmSuppressWildcards
    internal fun provideAirBridgeViewModel(
            application: Application,
            dataManager: DataManager,
            schedulerProvider: SchedulerProvider): AntennaAlignmentVM {
        return AntennaAlignmentVM(application, dataManager, schedulerProvider)
    }

    @Provides
    @JvmSuppressWildcards
    internal fun antennaAlignVMProvider(antennaAlignmentVM: AntennaAlignmentVM): ViewModelProvider.Factory {
        return ViewModelProviderFactory(antennaAlignmentVM)
    }
}
