/*
 * Dagger module that builds DefaultConnectVM from the Application, DataManager and
 * SchedulerProvider in the graph. It then wraps that same instance in a ViewModelProviderFactory,
 * so the screen gets it through a ViewModelProvider.
 */
package com.android.netgeargenie.airbridgestandalone.defaultconnect

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.android.netgeargenie.base.ViewModelProviderFactory
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.utils.rx.SchedulerProvider
import dagger.Module
import dagger.Provides
import kotlin.jvm.JvmSuppressWildcards

@Module
class DefaultConnectModule {
    @JvmSuppressWildcards
    @Provides
    internal fun provideDefaultConnectVM(
        application: Application,
        dataManager: DataManager,
        schedulerProvider: SchedulerProvider
    ): DefaultConnectVM {
        return DefaultConnectVM(application, dataManager, schedulerProvider)
    }

    /**
     * Takes the instance made by provideDefaultConnectVM, so the factory hands out that one view
     * model.
     */
    @JvmSuppressWildcards
    @Provides
    internal fun defaultConnectVMProvider(defaultConnectVM: DefaultConnectVM): ViewModelProvider.Factory {
        return ViewModelProviderFactory(defaultConnectVM)
    }
}
