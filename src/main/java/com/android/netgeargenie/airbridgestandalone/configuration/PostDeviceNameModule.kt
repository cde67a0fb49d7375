/*
 * Supplies the Dagger bindings for the device name screen. It provides a PostDeviceNameVM made
 * from the graph's Application, DataManager and SchedulerProvider, and a ViewModelProvider.Factory
 * that holds that view model.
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
class PostDeviceNameModule
{
    @Provides
    @JvmSuppressWildcards
    internal fun provideDeviceNameVM(application: Application, dataManager: DataManager, schedulerProvider: SchedulerProvider): PostDeviceNameVM
    {
        return PostDeviceNameVM(application, dataManager, schedulerProvider)
    }

    @Provides
    @JvmSuppressWildcards
    internal fun postDeviceNameVMProvider(postDeviceNameVM: PostDeviceNameVM): ViewModelProvider.Factory
    {
        // The parameter is satisfied by provideDeviceNameVM above, which Dagger calls before it
        // builds this factory.
        return ViewModelProviderFactory(postDeviceNameVM)
    }
}
