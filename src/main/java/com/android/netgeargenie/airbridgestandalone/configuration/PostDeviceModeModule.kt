/*
 * Supplies the Dagger bindings for the device mode screen. It provides a PostDeviceModeVM built
 * from the graph's Application, DataManager and SchedulerProvider, and a ViewModelProvider.Factory
 * that wraps it.
 */
package com.android.netgeargenie.airbridgestandalone.configuration

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.android.netgeargenie.base.ViewModelProviderFactory
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.utils.rx.SchedulerProvider
import dagger.Module
import dagger.Provides
import kotlin.jvm.JvmSuppressWildcards

@Module
class PostDeviceModeModule
{

    @Provides
    @JvmSuppressWildcards
    internal fun provideDeviceModeVM(application: Application, dataManager: DataManager, schedulerProvider: SchedulerProvider): PostDeviceModeVM {
        return PostDeviceModeVM(application, dataManager, schedulerProvider)
    }

    @Provides
    @JvmSuppressWildcards
    internal fun postDeviceModeVMProvider(postDeviceModeVM: PostDeviceModeVM): ViewModelProvider.Factory {
        // The factory depends on provideDeviceModeVM, so Dagger builds the view model first and
        // passes it in here.
        return ViewModelProviderFactory(postDeviceModeVM)
    }
}
