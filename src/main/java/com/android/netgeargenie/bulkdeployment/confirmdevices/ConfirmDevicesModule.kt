/*
 * Dagger module that builds a ConfirmDevicesVM from the application, DataManager and
 * SchedulerProvider. It then hands that same instance to a ViewModelProviderFactory, which is
 * provided as the ViewModelProvider.Factory, so the factory method depends on the view model
 * method.
 */
package com.android.netgeargenie.bulkdeployment.confirmdevices

import android.app.Application

import androidx.lifecycle.ViewModelProvider

import com.android.netgeargenie.base.ViewModelProviderFactory
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.utils.rx.SchedulerProvider

import dagger.Module
import dagger.Provides

import kotlin.jvm.JvmSuppressWildcards

@Module
class ConfirmDevicesModule {

    @Provides
    @JvmSuppressWildcards
    internal fun confirmDeviceVMProvider(confirmDevicesVm: ConfirmDevicesVM):
            ViewModelProvider.Factory {
        return ViewModelProviderFactory(confirmDevicesVm)
    }

    @Provides
    @JvmSuppressWildcards
    internal fun provideConfirmDevicesVM(
        application: Application,
        dataManager: DataManager,
        schedulerProvider: SchedulerProvider
    ): ConfirmDevicesVM {
        return ConfirmDevicesVM(application, dataManager, schedulerProvider)
    }
}
