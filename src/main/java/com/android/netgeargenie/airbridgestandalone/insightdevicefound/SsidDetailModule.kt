/*
 * Dagger module for the SSID detail screen. It builds an SsidDetailVM from the graph's
 * Application, DataManager and SchedulerProvider, then wraps that same instance in a
 * ViewModelProviderFactory exposed as ViewModelProvider.Factory.
 */
package com.android.netgeargenie.airbridgestandalone.insightdevicefound

import android.app.Application

import androidx.lifecycle.ViewModelProvider

import com.android.netgeargenie.base.ViewModelProviderFactory
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.utils.rx.SchedulerProvider

import dagger.Module
import dagger.Provides

import kotlin.jvm.JvmSuppressWildcards

@Module
class SsidDetailModule {
    @Provides
    @JvmSuppressWildcards
    internal fun provideSsidDetailVM(application: Application, dataManager: DataManager, schedulerProvider: SchedulerProvider): SsidDetailVM {
        return SsidDetailVM(application, dataManager, schedulerProvider)
    }

    @Provides
    @JvmSuppressWildcards
    internal fun ssidDetailVMProvider(ssidDetailVM: SsidDetailVM): ViewModelProvider.Factory {
        // The factory receives the already built view model rather than creating a new one.
        return ViewModelProviderFactory(ssidDetailVM)
    }

}
