/*
 * Dagger module that builds InsightDeviceFoundVM from the application, data manager and scheduler
 * provider, and wraps an injected instance of it in a ViewModelProvider.Factory.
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

/**
 * Provides the InsightDeviceFound ViewModel factory
 * and the InsightDeviceFound ViewModel
 */
@Module
class InsightDeviceFoundModule {
    /**
     * Wraps the injected view model in ViewModelProviderFactory so that it can be requested as a
     * ViewModelProvider.Factory.
     */
    @Provides
    @JvmSuppressWildcards
    internal fun insightDeviceFoundVMProvider(
        insightDeviceFoundVM: InsightDeviceFoundVM
    ): ViewModelProvider.Factory = ViewModelProviderFactory(insightDeviceFoundVM)

    /**
     * No scope annotation is present, so Dagger calls this for each request and builds a new view
     * model every time.
     */
    @Provides
    @JvmSuppressWildcards
    internal fun provideInsightDeviceFoundVM(
        application: Application,
        dataManager: DataManager,
        schedulerProvider: SchedulerProvider
    ): InsightDeviceFoundVM = InsightDeviceFoundVM(application, dataManager, schedulerProvider)
}
