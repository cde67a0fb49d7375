/*
 * Dagger module for the trace route screen. It constructs the view model from the application,
 * data manager and scheduler provider, and wraps that same instance in a ViewModelProviderFactory
 * returned as the ViewModelProvider.Factory binding.
 */
package com.android.netgeargenie.troubleshoot.traceroute

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.android.netgeargenie.base.ViewModelProviderFactory
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.utils.rx.SchedulerProvider
import dagger.Module
import dagger.Provides
import kotlin.jvm.JvmSuppressWildcards

@Module
class TraceRouteModule {

    @Provides
    @JvmSuppressWildcards
    internal fun mTraceRouteViewModelProvider(traceRouteVM: TraceRouteVM): ViewModelProvider.Factory {
        return ViewModelProviderFactory(traceRouteVM)
    }

    @Provides
    @JvmSuppressWildcards
    internal fun provideTraceRouteViewModel(
            application: Application, dataManager: DataManager, schedulerProvider: SchedulerProvider): TraceRouteVM {
        return TraceRouteVM(application, dataManager, schedulerProvider)
    }
}
