/*
 * Supplies the speed-test screen's view model through Dagger. One provider builds OoklaSpeedTestVM
 * from the application, data manager and scheduler provider. The other wraps that instance in a
 * ViewModelProviderFactory, so the Factory binding depends on the view-model binding.
 */
package com.android.netgeargenie.troubleshoot.ooklaspeedtest

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.android.netgeargenie.base.ViewModelProviderFactory
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.utils.rx.SchedulerProvider
import dagger.Module
import dagger.Provides
import kotlin.jvm.JvmSuppressWildcards

@Module
class OoklaSpeedTestModule {

    @Provides
    @JvmSuppressWildcards
    internal fun mOoklaViewModelProvider(ooklaVM: OoklaSpeedTestVM): ViewModelProvider.Factory {
        return ViewModelProviderFactory(ooklaVM)
    }

    @Provides
    @JvmSuppressWildcards
    internal fun provideDNSViewModel(
        application: Application,
        dataManager: DataManager,
        schedulerProvider: SchedulerProvider
    ): OoklaSpeedTestVM {
        return OoklaSpeedTestVM(application, dataManager, schedulerProvider)
    }
}
