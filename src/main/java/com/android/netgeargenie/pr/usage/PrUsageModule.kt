/*
 * Dagger module that builds a PrUsageVM from the application, data manager and scheduler provider,
 * then wraps that view model in a ViewModelProviderFactory bound as ViewModelProvider.Factory.
 */
package com.android.netgeargenie.pr.usage

import android.app.Application

import androidx.lifecycle.ViewModelProvider

import com.android.netgeargenie.base.ViewModelProviderFactory
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.utils.rx.SchedulerProvider

import dagger.Module
import dagger.Provides

@Module
class PrUsageModule {
    @Provides
    fun providePrUsageVM(
        application: Application?,
        dataManager: DataManager?,
        schedulerProvider: SchedulerProvider?
    ): PrUsageVM {
        return PrUsageVM(application, dataManager, schedulerProvider)
    }

    /**
     * Its parameter is supplied by providePrUsageVM above.
     */
    @Provides
    fun prUsageVMProvider(prUsageVM: PrUsageVM): ViewModelProvider.Factory {
        return ViewModelProviderFactory(prUsageVM)
    }
}
