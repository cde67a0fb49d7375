/*
 * Dagger module that builds a LoadBalancingVM from the Application, DataManager and
 * SchedulerProvider. It exposes that instance through a ViewModelProviderFactory as the
 * ViewModelProvider.Factory.
 */
package com.android.netgeargenie.wifi.loadbalancing

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.android.netgeargenie.base.ViewModelProviderFactory
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.utils.rx.SchedulerProvider
import dagger.Module
import dagger.Provides
import kotlin.jvm.JvmSuppressWildcards

@Module
class LoadBalancingModule {
    @Provides
    @JvmSuppressWildcards
    internal fun loadBalancingViewModelProvider(loadBalancingVM: LoadBalancingVM): ViewModelProvider.Factory {
        // The loadBalancingVM argument comes from provideLoadBalancingModel below.
        return ViewModelProviderFactory(loadBalancingVM)
    }

    @Provides
    @JvmSuppressWildcards
    internal fun provideLoadBalancingModel(application: Application,
                                           dataManager: DataManager,
                                           schedulerProvider: SchedulerProvider): LoadBalancingVM {
        return LoadBalancingVM(application,dataManager, schedulerProvider)
    }
}
