/*
 * A Dagger module that builds an AirBridgeVM from the application, the data manager and the
 * scheduler provider. It also exposes a ViewModelProvider.Factory that wraps that view model
 * instance. Dagger satisfies the factory's AirBridgeVM parameter through
 * provideAirBridgeViewModel.
 */
package com.android.netgeargenie.wifi.airbridge

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.android.netgeargenie.base.ViewModelProviderFactory
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.utils.rx.SchedulerProvider
import dagger.Module
import dagger.Provides
import kotlin.jvm.JvmSuppressWildcards

/**
 * Provides the AirBridge view model and its factory.
 */
@Module
class AirBridgeModule {

    /**
     * The factory is built around the instance passed in, so it serves whatever view model
     * instance Dagger injected here.
     */
    @Provides
    @JvmSuppressWildcards
    internal fun airBridgeViewModelProvider(airBridgeVM: AirBridgeVM)
            : ViewModelProvider.Factory = ViewModelProviderFactory(airBridgeVM)

    @Provides
    @JvmSuppressWildcards
    internal fun provideAirBridgeViewModel(
        application: Application,
        dataManager: DataManager,
        schedulerProvider: SchedulerProvider
    ): AirBridgeVM {
        return AirBridgeVM(application, dataManager, schedulerProvider)
    }
}
