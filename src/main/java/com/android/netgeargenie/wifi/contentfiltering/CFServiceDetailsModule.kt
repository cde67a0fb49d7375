/*
 * Dagger module that builds the content-filtering details view model from the application, data
 * manager and scheduler provider, then wraps that instance in a ViewModelProvider.Factory.
 */
package com.android.netgeargenie.wifi.contentfiltering

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.android.netgeargenie.base.ViewModelProviderFactory
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.utils.rx.SchedulerProvider
import dagger.Module
import dagger.Provides
import kotlin.jvm.JvmSuppressWildcards

@Module
class CFServiceDetailsModule {


    /**
     * Dagger supplies the view model argument from provideCFServiceDetailsVM below, so the factory
     * returns that instance.
     */
    @Provides
    @JvmSuppressWildcards
    internal fun cfServiceDetailsModule(cfServiceDetailsVM: CFServiceDetailsVM): ViewModelProvider.Factory {
        return ViewModelProviderFactory(cfServiceDetailsVM)
    }
  @Provides
    @JvmSuppressWildcards
    internal fun provideCFServiceDetailsVM(
        application: Application,
        dataManager: DataManager,
        schedulerProvider: SchedulerProvider
    ): CFServiceDetailsVM {
        return CFServiceDetailsVM(application, dataManager, schedulerProvider)
    }
}
