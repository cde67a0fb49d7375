/*
 * Dagger module that builds AdvanceMeshVM from the application, data manager and scheduler
 * provider, then wraps that view model in a ViewModelProviderFactory bound as the
 * ViewModelProvider.Factory.
 */
package com.android.netgeargenie.wifi.instantmesh.advancemesh

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.android.netgeargenie.base.ViewModelProviderFactory
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.utils.rx.SchedulerProvider
import dagger.Module
import dagger.Provides
import kotlin.jvm.JvmSuppressWildcards

@Module
class AdvanceMeshModule {

    @Provides
    @JvmSuppressWildcards
    internal fun provideAdvanceMeshVM(application: Application, dataManager: DataManager, schedulerProvider: SchedulerProvider): AdvanceMeshVM {
        return AdvanceMeshVM(application, dataManager, schedulerProvider)
    }

    /**
     * Takes the view model supplied by provideAdvanceMeshVM, so the factory binding depends on
     * that provider.
     */
    @Provides
    @JvmSuppressWildcards
    internal fun advanceMeshVMProvider(advanceMeshVM: AdvanceMeshVM): ViewModelProvider.Factory {
        return ViewModelProviderFactory(advanceMeshVM)
    }
}
