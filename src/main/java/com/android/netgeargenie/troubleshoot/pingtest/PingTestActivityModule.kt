/*
 * Dagger module for the ping test screen. It builds the view model from the application, data
 * manager and scheduler provider. The factory provider then receives that view model and wraps the
 * same instance in a ViewModelProviderFactory, bound as ViewModelProvider.Factory.
 */
package com.android.netgeargenie.troubleshoot.pingtest

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.android.netgeargenie.base.ViewModelProviderFactory
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.utils.rx.SchedulerProvider
import dagger.Module
import dagger.Provides
import kotlin.jvm.JvmSuppressWildcards

@Module
class PingTestActivityModule {

    @Provides
    @JvmSuppressWildcards
    internal fun mPingTestActivityViewModelProvider(pingTestActivityVM: PingTestActivityVM): ViewModelProvider.Factory {
        return ViewModelProviderFactory(pingTestActivityVM)
    }

    @Provides
    @JvmSuppressWildcards
    internal fun providePingTestActivityViewModel(
            application: Application, dataManager: DataManager, schedulerProvider: SchedulerProvider): PingTestActivityVM {
        return PingTestActivityVM(application, dataManager, schedulerProvider)
    }
}
