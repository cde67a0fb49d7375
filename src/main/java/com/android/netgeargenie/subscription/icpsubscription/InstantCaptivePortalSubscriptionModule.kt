/*
 * A Dagger module that builds the subscription view model from the application, DataManager and
 * SchedulerProvider. It wraps that instance in a ViewModelProviderFactory so the screen gets it
 * through ViewModelProvider.
 */
package com.android.netgeargenie.subscription.icpsubscription

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.android.netgeargenie.base.ViewModelProviderFactory
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.utils.rx.SchedulerProvider
import dagger.Module
import dagger.Provides
import kotlin.jvm.JvmSuppressWildcards

@Module
class InstantCaptivePortalSubscriptionModule {

    @JvmSuppressWildcards
    @Provides
    fun provideICPSubsVM(application: Application, dataManager: DataManager, schedulerProvider: SchedulerProvider): InstantCPSubscriptionVM {
        return InstantCPSubscriptionVM(application, dataManager, schedulerProvider)
    }

    @JvmSuppressWildcards
    @Provides
    fun icpSubsVMProvider(instantCPSubscriptionVM: InstantCPSubscriptionVM): ViewModelProvider.Factory {
        return ViewModelProviderFactory(instantCPSubscriptionVM)
    }

}
