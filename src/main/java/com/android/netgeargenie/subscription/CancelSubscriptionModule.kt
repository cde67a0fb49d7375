/*
 * Dagger module that builds the cancel-subscription view model from the application, data manager
 * and scheduler provider. It then hands that instance to a ViewModelProviderFactory, exposed as
 * ViewModelProvider.Factory.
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
class CancelSubscriptionModule {

    @Provides
    @JvmSuppressWildcards
    fun cancelSubsVMProvider(cancelSubscriptionVM: CancelSubscriptionVM): ViewModelProvider.Factory {
        return ViewModelProviderFactory(cancelSubscriptionVM)
    }

    @Provides
    @JvmSuppressWildcards
    fun provideCancelSubsVM(application: Application, dataManager: DataManager,
                            schedulerProvider: SchedulerProvider): CancelSubscriptionVM {
        return CancelSubscriptionVM(application, dataManager, schedulerProvider)
    }
}
