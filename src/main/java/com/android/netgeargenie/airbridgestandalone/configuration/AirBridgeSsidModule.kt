/*
 * Dagger module that builds an AirBridgeSsidVM from the injected Application, DataManager and
 * SchedulerProvider. JvmSuppressWildcards keeps wildcards out of the Java signatures Dagger reads.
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
class AirBridgeSsidModule {

    @Provides
    @JvmSuppressWildcards
    internal fun provideAirBridgeSsidVM(application: Application, dataManager: DataManager,
                               schedulerProvider: SchedulerProvider): AirBridgeSsidVM =
        AirBridgeSsidVM(application, dataManager, schedulerProvider)

    /**
     * Takes the VM provided above, so the ViewModelProviderFactory wraps that same instance and
     * exposes it as ViewModelProvider.Factory.
     */
    @Provides
    @JvmSuppressWildcards
    internal fun airBridgeSsidVMProvider(
        airBridgeSsidVM: AirBridgeSsidVM
    ): ViewModelProvider.Factory =
        ViewModelProviderFactory(airBridgeSsidVM)
}
