/*
 * Supplies the Dagger bindings for the configuration post screen. It provides a
 * PostConfigurationsVM created from the graph's Application, DataManager and SchedulerProvider,
 * and a ViewModelProvider.Factory around the view model Dagger passes in.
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
class PostConfigurationsModule
{
    @Provides
    @JvmSuppressWildcards
    internal fun providePostConfigurationVM(application: Application, dataManager: DataManager, schedulerProvider: SchedulerProvider): PostConfigurationsVM
    {
        return PostConfigurationsVM(application, dataManager, schedulerProvider)
    }

    @Provides
    @JvmSuppressWildcards
    internal fun postConfigurationsVMProvider(postConfigurationsVM: PostConfigurationsVM): ViewModelProvider.Factory
    {
        // Wrapping the injected instance ties this factory to the view model that
        // providePostConfigurationVM returns.
        return ViewModelProviderFactory(postConfigurationsVM)
    }
}
