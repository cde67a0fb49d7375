/*
 * Wires the VPN service list screen into Dagger. One provider builds the view model from the
 * application, data manager and scheduler provider. A second passes that view model to a
 * ViewModelProviderFactory, so the factory Dagger supplies is tied to that instance.
 */
package com.android.netgeargenie.subscription.vpnsubscription.vpnservices

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.android.netgeargenie.base.ViewModelProviderFactory
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.utils.rx.SchedulerProvider
import dagger.Module
import dagger.Provides
import kotlin.jvm.JvmSuppressWildcards

@Module
class VPNServiceListModule {

    @Provides
    @JvmSuppressWildcards
    fun provideVPNSubsVM(application: Application, dataManager: DataManager, schedulerProvider: SchedulerProvider): VPNServicesListVM {
        return VPNServicesListVM(application, dataManager, schedulerProvider)
    }

    /**
     * Takes the view model from the provider above, so Dagger builds that view model first.
     */
    @Provides
    @JvmSuppressWildcards
    fun vpnServicesListVMProvider(vpnSubscriptionVM: VPNServicesListVM): ViewModelProvider.Factory {
        return ViewModelProviderFactory(vpnSubscriptionVM)
    }

}
