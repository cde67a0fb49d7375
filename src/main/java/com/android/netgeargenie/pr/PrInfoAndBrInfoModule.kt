/*
 * Dagger module for PrInfoAndBrInfoVM: one provider builds it from the application, data manager
 * and scheduler provider, and the other wraps that instance in a ViewModelProviderFactory exposed
 * as ViewModelProvider.Factory.
 */
package com.android.netgeargenie.pr

import android.app.Application

import androidx.lifecycle.ViewModelProvider

import com.android.netgeargenie.base.ViewModelProviderFactory
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.utils.rx.SchedulerProvider

import dagger.Module
import dagger.Provides

@Module
class PrInfoAndBrInfoModule {

    /**
     * Dagger supplies its argument through providePrInfoAndBrInfoVM below.
     */
    @Provides
    fun prInfoAndBrInfoVMProvider(prInfoAndBrInfoVM: PrInfoAndBrInfoVM): ViewModelProvider.Factory {
        return ViewModelProviderFactory(prInfoAndBrInfoVM)
    }

    /**
     * Unscoped, so Dagger calls this for each request.
     */
    @Provides
    fun providePrInfoAndBrInfoVM(application: Application?, dataManager: DataManager?, schedulerProvider: SchedulerProvider?): PrInfoAndBrInfoVM {
        return PrInfoAndBrInfoVM(application, dataManager, schedulerProvider)
    }
}
