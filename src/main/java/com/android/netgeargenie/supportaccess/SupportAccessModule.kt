/*
 * Dagger wiring for the support-access screen: one provider builds a SupportAccessVM from the
 * application, DataManager and SchedulerProvider, and the other wraps that view model in a
 * ViewModelProviderFactory so the screen obtains it through a ViewModelProvider.Factory.
 */
package com.android.netgeargenie.supportaccess

import android.app.Application

import androidx.lifecycle.ViewModelProvider

import com.android.netgeargenie.base.ViewModelProviderFactory
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.utils.rx.SchedulerProvider

import dagger.Module
import dagger.Provides

import kotlin.jvm.JvmSuppressWildcards

@Module
class SupportAccessModule {

    @Provides
    @JvmSuppressWildcards
    fun provideSupportAccessVM(
        application: Application,
        dataManager: DataManager,
        schedulerProvider: SchedulerProvider
    ): SupportAccessVM =
        SupportAccessVM(application, dataManager, schedulerProvider)

    /**
     * Takes the SupportAccessVM from the provider above as a parameter, so the factory hands back
     * that same view model instance.
     */
    @Provides
    @JvmSuppressWildcards
    fun supportAccessProvider(supportAccessVM: SupportAccessVM): ViewModelProvider.Factory =
        ViewModelProviderFactory(supportAccessVM)
}
