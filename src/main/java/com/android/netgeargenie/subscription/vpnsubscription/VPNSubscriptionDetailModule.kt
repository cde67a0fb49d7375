/*
 * Dagger module that builds a VPNSubscriptionVM from the Application, DataManager and
 * SchedulerProvider. It then wraps that same instance in a ViewModelProviderFactory, which is
 * supplied wherever a ViewModelProvider.Factory is injected.
 */
package com.android.netgeargenie.subscription.vpnsubscription

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.android.netgeargenie.base.ViewModelProviderFactory
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.utils.rx.SchedulerProvider
import dagger.Module
import dagger.Provides
import kotlin.jvm.JvmSuppressWildcards

@Module
class VPNSubscriptionDetailModule {

    @Provides
    @JvmSuppressWildcards
    fun provideVPNSubsVM(application: Application, dataManager: DataManager, schedulerProvider: SchedulerProvider): VPNSubscriptionVM {
        return VPNSubscriptionVM(application,dataManager,schedulerProvider)
    }

    /**
     * Needs the VPNSubscriptionVM from provideVPNSubsVM, so Dagger builds the view model first and
     * then hands it to the factory.
     */
    @Provides
    @JvmSuppressWildcards
    fun vpnSubsVMProvider(vpnSubscriptionVM: VPNSubscriptionVM): ViewModelProvider.Factory {
        return ViewModelProviderFactory(vpnSubscriptionVM)
    }

}
