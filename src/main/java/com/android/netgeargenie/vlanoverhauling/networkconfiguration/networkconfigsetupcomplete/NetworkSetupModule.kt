/*
 * Supplies Dagger bindings for the network setup screen. One provider builds a NetworkSetupVM from
 * the application, data manager and scheduler provider, and the other wraps that VM in a
 * ViewModelProviderFactory bound as ViewModelProvider.Factory.
 */
package com.android.netgeargenie.vlanoverhauling.networkconfiguration.networkconfigsetupcomplete

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.android.netgeargenie.base.ViewModelProviderFactory
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.utils.rx.SchedulerProvider
import dagger.Module
import dagger.Provides
import kotlin.jvm.JvmSuppressWildcards

@Module
class NetworkSetupModule {

    /**
     * This method has no scope annotation, so Dagger calls it on each request for a
     * NetworkSetupVM.
     */
    @JvmSuppressWildcards
    @Provides
    internal fun provideNetworkSetupVM(
        application: Application,
        dataManager: DataManager,
        schedulerProvider: SchedulerProvider
    ): NetworkSetupVM =
        NetworkSetupVM(application, dataManager, schedulerProvider)

    /**
     * Dagger fills networkSetupVM by calling provideNetworkSetupVM above.
     */
    @JvmSuppressWildcards
    @Provides
    internal fun networkViewModelProvider(networkSetupVM: NetworkSetupVM): ViewModelProvider.Factory =
        ViewModelProviderFactory(networkSetupVM)

}
