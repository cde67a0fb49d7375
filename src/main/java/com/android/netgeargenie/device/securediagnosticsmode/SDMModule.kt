/*
 * Supplies Dagger bindings for the secure diagnostics mode screen. It builds the view model from
 * the application, data manager and scheduler provider, and wraps that same view model in a
 * ViewModelProvider.Factory.
 */
package com.android.netgeargenie.device.securediagnosticsmode

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.android.netgeargenie.base.ViewModelProviderFactory
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.utils.rx.SchedulerProvider
import dagger.Module
import dagger.Provides
import kotlin.jvm.JvmSuppressWildcards

@Module
class SDMModule {

    /**
     * The factory is built around the SecureDiagnosticsModeVM instance that providesVM supplies,
     * so no separate view model is created here.
     */
    @Provides
    @JvmSuppressWildcards
    internal fun provideModule(sdmVM: SecureDiagnosticsModeVM): ViewModelProvider.Factory = ViewModelProviderFactory(sdmVM)

    @Provides
    @JvmSuppressWildcards
    internal fun providesVM(
        application: Application,
        dataManager: DataManager,
        schedulerProvider: SchedulerProvider,
    ): SecureDiagnosticsModeVM {
        return SecureDiagnosticsModeVM(
            application = application,
            dataManager = dataManager,
            schedulerProvider = schedulerProvider,
        )
    }
}
