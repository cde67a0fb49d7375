/*
 * Dagger module for the subscription purchase page. provideBuySubsVM creates a BuySubscriptionVM
 * from the application, data manager and scheduler provider, and buySubsVMProvider wraps the
 * instance Dagger passes it in a ViewModelProviderFactory, exposed as the page's
 * ViewModelProvider.Factory.
 */
package com.android.netgeargenie.onecloudresponsepages

import android.app.Application

import androidx.lifecycle.ViewModelProvider

import com.android.netgeargenie.base.ViewModelProviderFactory
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.utils.rx.SchedulerProvider

import dagger.Module
import dagger.Provides

import kotlin.jvm.JvmSuppressWildcards

@Module
internal class BuySubscriptionModule {

    @Provides
    @JvmSuppressWildcards
    fun buySubsVMProvider(buySubscriptionVM: BuySubscriptionVM): ViewModelProvider.Factory {
        return ViewModelProviderFactory(buySubscriptionVM)
    }

    @Provides
    @JvmSuppressWildcards
    fun provideBuySubsVM(application: Application, dataManager: DataManager, schedulerProvider: SchedulerProvider): BuySubscriptionVM {
        return BuySubscriptionVM(application, dataManager, schedulerProvider)
    }
}
