/*
 * Dagger module that builds OpenWebPortalVM from the application, data manager and scheduler
 * provider, and wraps that instance in a ViewModelProvider.Factory. OpenWebPortalActivity injects
 * the view model field directly, so it receives the instance made by provideOpenWebPortalVM.
 */
package com.android.netgeargenie.onecloudresponsepages

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.android.netgeargenie.base.ViewModelProviderFactory
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.utils.rx.SchedulerProvider
import dagger.Module
import dagger.Provides
import kotlin.jvm.JvmSuppressWildcards

/**
 * This Class is an Module class from dagger2.
 * This is used as an provider to
 * design related viewModel
 */
@Module
class OpenWebPortalModule {
    @Provides
    @JvmSuppressWildcards
    fun buySubsVMProvider(openWebPortalVM: OpenWebPortalVM): ViewModelProvider.Factory {
        return ViewModelProviderFactory(openWebPortalVM)
    }

    @Provides
    @JvmSuppressWildcards
    fun provideOpenWebPortalVM(application: Application, dataManager: DataManager,
                                    schedulerProvider: SchedulerProvider): OpenWebPortalVM {
        return OpenWebPortalVM(application, dataManager, schedulerProvider)
    }
}
