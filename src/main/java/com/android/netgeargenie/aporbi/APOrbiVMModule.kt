/*
 * Dagger module that builds APOrbiVM from the injected application, data manager and scheduler
 * provider. It supplies the ViewModelProvider.Factory binding by wrapping that instance in a
 * ViewModelProviderFactory.
 */
package com.android.netgeargenie.aporbi

import android.app.Application

import androidx.lifecycle.ViewModelProvider

import com.android.netgeargenie.base.ViewModelProviderFactory
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.utils.rx.SchedulerProvider

import dagger.Module
import dagger.Provides

@Module
class APOrbiVMModule {
    @Provides
    fun provideAPOrbiVM(
        application: Application?,
        dataManager: DataManager?,
        schedulerProvider: SchedulerProvider?
    ): APOrbiVM {
        return APOrbiVM(application, dataManager, schedulerProvider)
    }

    /**
     * Receives the APOrbiVM from provideAPOrbiVM and hands it to ViewModelProviderFactory.
     */
    @Provides
    fun apOrbViewModelProvider(viewModel: APOrbiVM): ViewModelProvider.Factory {
        return ViewModelProviderFactory(viewModel)
    }
}
