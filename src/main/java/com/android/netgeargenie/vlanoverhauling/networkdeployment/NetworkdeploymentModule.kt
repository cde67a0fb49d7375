/*
 * A Dagger module that creates a NetworkDeploymentVM from the injected Application, DataManager
 * and SchedulerProvider. It wraps that single instance in a ViewModelProviderFactory, which it
 * supplies as the ViewModelProvider.Factory.
 */
package com.android.netgeargenie.vlanoverhauling.networkdeployment

import android.app.Application

import androidx.lifecycle.ViewModelProvider

import com.android.netgeargenie.base.ViewModelProviderFactory
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.utils.rx.SchedulerProvider

import dagger.Module
import dagger.Provides

import kotlin.jvm.JvmSuppressWildcards

@Module
class NetworkdeploymentModule {

    @Provides
    @JvmSuppressWildcards
    internal fun provideNetworkDeploymentListVM(application: Application, dataManager: DataManager, schedulerProvider: SchedulerProvider): NetworkDeploymentVM {
        return NetworkDeploymentVM(application, dataManager, schedulerProvider)
    }

    /**
     * The factory is given the view model instance provided above rather than building its own.
     */
    @Provides
    @JvmSuppressWildcards
    internal fun networkViewModelProvider(networkListVM: NetworkDeploymentVM): ViewModelProvider.Factory {
        return ViewModelProviderFactory(networkListVM)
    }

}
