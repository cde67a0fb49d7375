/*
 * Dagger module that creates UpdateSsidPasswordVM from the application, data manager and scheduler
 * provider. It hands that one instance to a ViewModelProviderFactory, which is exposed as the
 * ViewModelProvider.Factory. The screen therefore receives the injected view model rather than one
 * built by the default factory.
 */
package com.android.netgeargenie.airbridgestandalone.updatessidpassword

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.android.netgeargenie.base.ViewModelProviderFactory
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.utils.rx.SchedulerProvider
import dagger.Module
import dagger.Provides
import kotlin.jvm.JvmSuppressWildcards

@Module
class UpdateSsidPasswordModule {

    @Provides
    @JvmSuppressWildcards
    internal fun provideUpdateSsidPasswordVM(application: Application,dataManager: DataManager,
                                            schedulerProvider: SchedulerProvider)
            : UpdateSsidPasswordVM {
        return UpdateSsidPasswordVM(
                application,dataManager,
                schedulerProvider)
    }

    @Provides
    @JvmSuppressWildcards
    internal fun updateSSIDPasswordVMProvider(updateSsidPasswordVm: UpdateSsidPasswordVM): ViewModelProvider.Factory {
        return ViewModelProviderFactory(
                updateSsidPasswordVm)
    }
}
