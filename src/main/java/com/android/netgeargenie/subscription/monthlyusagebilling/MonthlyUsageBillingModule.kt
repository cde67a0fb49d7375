/*
 * Dagger module that builds the monthly usage billing view model from the application, data
 * manager and scheduler provider, then wraps that same instance in a ViewModelProvider.Factory.
 */
package com.android.netgeargenie.subscription.monthlyusagebilling

import android.app.Application

import androidx.lifecycle.ViewModelProvider

import com.android.netgeargenie.base.ViewModelProviderFactory
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.utils.rx.SchedulerProvider

import dagger.Module
import dagger.Provides

import kotlin.jvm.JvmSuppressWildcards

@Module
class MonthlyUsageBillingModule {

    @Provides
    @JvmSuppressWildcards
    fun provideMonthlyUsageBillingVM(
        application: Application,
        dataManager: DataManager,
        schedulerProvider: SchedulerProvider
    ): MonthlyUsageBillingVM{
        return MonthlyUsageBillingVM(
            application,
            dataManager,
            schedulerProvider
        )
    }

    /**
     * Depends on the view model from provideMonthlyUsageBillingVM, so Dagger creates that first
     * and hands it to ViewModelProviderFactory.
     */
    @Provides
    @JvmSuppressWildcards
    fun monthlyUsageBillingVMProvider(
        monthlyUsageBillingVM: MonthlyUsageBillingVM
    ): ViewModelProvider.Factory{
        return ViewModelProviderFactory(monthlyUsageBillingVM)
    }

}
