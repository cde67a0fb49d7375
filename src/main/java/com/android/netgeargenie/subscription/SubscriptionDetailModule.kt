/*
 * A Dagger module that builds a SubscriptionVM from the Application, DataManager and
 * SchedulerProvider. It then wraps that view model in a ViewModelProviderFactory and supplies it
 * as the ViewModelProvider.Factory.
 */
package com.android.netgeargenie.subscription

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.android.netgeargenie.base.ViewModelProviderFactory
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.utils.rx.SchedulerProvider
import dagger.Module
import dagger.Provides
import kotlin.jvm.JvmSuppressWildcards

@Module
class SubscriptionDetailModule {


    @Provides
    @JvmSuppressWildcards
    fun provideBuySubsVM(
        application: Application,
        dataManager: DataManager,
        schedulerProvider: SchedulerProvider
    ): SubscriptionVM {
        return SubscriptionVM(
            application,
            dataManager,
            schedulerProvider
        )
    }

    /**
     * Dagger fills the subscriptionVM parameter from provideBuySubsVM, so the factory wraps that
     * view model instead of one built here.
     */
    @Provides
    @JvmSuppressWildcards
    fun buySubsVMProvider(subscriptionVM: SubscriptionVM): ViewModelProvider.Factory =
        ViewModelProviderFactory(subscriptionVM)

}
