/*
 * Dagger module that builds WhatsNewApiVM from the application, DataManager and SchedulerProvider,
 * and wraps that instance in a ViewModelProviderFactory offered as ViewModelProvider.Factory.
 */
package com.android.netgeargenie.insightwhatsnew

import android.app.Application

import androidx.lifecycle.ViewModelProvider

import com.android.netgeargenie.base.ViewModelProviderFactory
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.utils.rx.SchedulerProvider

import dagger.Module
import dagger.Provides

import kotlin.jvm.JvmSuppressWildcards

@Module
class WhatsNewModule {

    @Provides
    @JvmSuppressWildcards
    internal fun provideWhatsNewApiVM(
        application: Application,
        dataManager: DataManager,
        schedulerProvider: SchedulerProvider
    ): WhatsNewApiVM {
        return WhatsNewApiVM(application, dataManager, schedulerProvider)
    }

    @Provides
    @JvmSuppressWildcards
    internal fun whatsNewApiVMProvider(whatsNewApiVM: WhatsNewApiVM): ViewModelProvider.Factory {
        // The factory is given the instance built by provideWhatsNewApiVM rather than constructing
        // one itself.
        return ViewModelProviderFactory<WhatsNewApiVM>(whatsNewApiVM)
    }
}
