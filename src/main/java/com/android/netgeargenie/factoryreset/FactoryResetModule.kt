/*
 * Supplies Dagger bindings for the factory-reset screen: it builds a FactoryResetVM from the
 * injected Application, DataManager and SchedulerProvider. It then wraps that instance in a
 * ViewModelProviderFactory, exposed as ViewModelProvider.Factory.
 */
package com.android.netgeargenie.factoryreset

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.android.netgeargenie.base.ViewModelProviderFactory
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.utils.rx.SchedulerProvider
import dagger.Module
import dagger.Provides

@Module
class FactoryResetModule {
    @Provides
    fun provideFactoryResetViewModel(
        application: Application?,
        dataManager: DataManager?,
        schedulerProvider: SchedulerProvider?
    ): FactoryResetVM {
        return FactoryResetVM(application, dataManager, schedulerProvider)
    }


    /**
     * This takes the VM from provideFactoryResetViewModel, so Dagger resolves that binding first
     * whenever this factory is requested.
     */
    @Provides
    fun factoryResetViewModelProvider(factoryResetVM: FactoryResetVM): ViewModelProvider.Factory {
        return ViewModelProviderFactory<FactoryResetVM>(factoryResetVM)
    }
}
