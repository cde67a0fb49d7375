/*
 * Dagger module that builds PingTestVM from the Application, DataManager and SchedulerProvider. It
 * also exposes a ViewModelProvider.Factory that wraps the injected PingTestVM instance.
 */
package com.android.netgeargenie.airbridgestandalone.antennaalignment

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.android.netgeargenie.base.ViewModelProviderFactory
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.utils.rx.SchedulerProvider
import dagger.Module
import dagger.Provides
import kotlin.jvm.JvmSuppressWildcards

@Module
class PingTestModule {

    // Ping test VM provider
    @Provides
    @JvmSuppressWildcards
    internal fun pingTestVMProvider(pingTestVM: PingTestVM): ViewModelProvider.Factory {
        // The factory wraps the given PingTestVM instance.
        return ViewModelProviderFactory<PingTestVM>(pingTestVM)
    }

    @Provides
    @JvmSuppressWildcards
    internal fun providePingTestVM(application: Application, dataManager: DataManager, schedulerProvider: SchedulerProvider): PingTestVM {
        return PingTestVM(application, dataManager, schedulerProvider)
    }
}
