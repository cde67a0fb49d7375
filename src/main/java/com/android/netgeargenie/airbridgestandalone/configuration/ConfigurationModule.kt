/*
 * Dagger module that builds ConfigurationVM from Application, DataManager and SchedulerProvider
 * bindings found elsewhere in the graph. It also wraps that view model in a
 * ViewModelProvider.Factory. Neither method is scoped, so Dagger calls it again for each request.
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
class ConfigurationModule {


    /**
     * Dagger gets the ConfigurationVM argument from provideConfigurationVM below; the factory then
     * returns that single instance.
     */
    @Provides
    @JvmSuppressWildcards
    internal fun configurationVMProvider(configurationVM: ConfigurationVM): ViewModelProvider.Factory {
        return ViewModelProviderFactory(configurationVM)
    }

    @Provides
    @JvmSuppressWildcards
    internal fun provideConfigurationVM(application: Application,
                                        dataManager: DataManager,
                                        schedulerProvider: SchedulerProvider): ConfigurationVM {
        return ConfigurationVM(application,dataManager, schedulerProvider)
    }

}
