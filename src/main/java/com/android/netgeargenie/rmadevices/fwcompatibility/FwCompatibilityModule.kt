/*
 * Lets Dagger build FwCompatibilityVM from Application, DataManager and SchedulerProvider and
 * expose it through ViewModelProviderFactory as the ViewModelProvider.Factory binding.
 */
package com.android.netgeargenie.rmadevices.fwcompatibility

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.android.netgeargenie.base.ViewModelProviderFactory
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.utils.rx.SchedulerProvider
import dagger.Module
import dagger.Provides
import kotlin.jvm.JvmSuppressWildcards

@Module
class FwCompatibilityModule {

    /**
     * Dagger resolves the fwCompatibilityVM parameter through provideFwCompatibilityVM below, so
     * the factory is built around that instance.
     */
    @Provides
    @JvmSuppressWildcards
    internal fun fwCompatibilityVMProvider(fwCompatibilityVM: FwCompatibilityVM): ViewModelProvider.Factory = ViewModelProviderFactory(fwCompatibilityVM)

    @Provides
    @JvmSuppressWildcards
    internal fun provideFwCompatibilityVM(application: Application, dataManager: DataManager, schedulerProvider: SchedulerProvider): FwCompatibilityVM =
        FwCompatibilityVM(application, dataManager, schedulerProvider)
}
