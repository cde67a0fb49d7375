/*
 * Supplies RapidMonitoringVM to Dagger and wraps that same instance in a ViewModelProviderFactory,
 * which is bound as the ViewModelProvider.Factory that injection points receive.
 */
package com.android.netgeargenie.rapidmonitoring

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.android.netgeargenie.base.ViewModelProviderFactory
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.utils.rx.SchedulerProvider
import dagger.Module
import dagger.Provides
import kotlin.jvm.JvmSuppressWildcards

@Module
class RapidMonitoringModule {

    @Provides
    @JvmSuppressWildcards
    internal fun rapidMonitoringVMprovider(rapidMonitoringVM: RapidMonitoringVM): ViewModelProvider.Factory {
        return ViewModelProviderFactory(rapidMonitoringVM)
    }

    @Provides
    @JvmSuppressWildcards
    internal fun providesRapidMonitoringVM(application: Application, dataManager: DataManager, schedulerProvider: SchedulerProvider): RapidMonitoringVM {
        return RapidMonitoringVM(application, dataManager, schedulerProvider)
    }
}
