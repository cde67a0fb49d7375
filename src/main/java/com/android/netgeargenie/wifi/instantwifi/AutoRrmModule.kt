/*
 * Dagger module that builds an AutoRrmVM from the Application, DataManager and SchedulerProvider.
 * It wraps that instance in a ViewModelProviderFactory, so the ViewModelProvider.Factory it
 * provides returns that view model.
 */
package com.android.netgeargenie.wifi.instantwifi

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.android.netgeargenie.base.ViewModelProviderFactory
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.utils.rx.SchedulerProvider
import dagger.Module
import dagger.Provides
import kotlin.jvm.JvmSuppressWildcards

/**
 * Provides the auto RRM view model by DI.
 */
@Module
class AutoRrmModule {

    @Provides
    @JvmSuppressWildcards
    internal fun autoRrmVMProvider(autoRrmVM: AutoRrmVM): ViewModelProvider.Factory {
        // Dagger supplies autoRrmVM from provideAutoRrmVM below, so the factory always wraps one
        // built there.
        return ViewModelProviderFactory(autoRrmVM)
    }

    @Provides
    @JvmSuppressWildcards
    internal fun provideAutoRrmVM(application: Application,
                                dataManager: DataManager,
                                schedulerProvider: SchedulerProvider): AutoRrmVM {
        return AutoRrmVM(application,dataManager, schedulerProvider)
    }
}
