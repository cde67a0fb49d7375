/*
 * Dagger bindings for the device-status screen: provideDeviceStatusViewModel builds a
 * DeviceStatusVM from the injected application, data manager and scheduler provider, and
 * mDeviceStatusViewModelProvider wraps that instance in a ViewModelProviderFactory exposed as
 * ViewModelProvider.Factory.
 */
package com.android.netgeargenie.troubleshoot

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.android.netgeargenie.base.ViewModelProviderFactory
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.utils.rx.SchedulerProvider
import dagger.Module
import dagger.Provides
import kotlin.jvm.JvmSuppressWildcards

@Module
class DeviceStatusModule {

    @Provides
    @JvmSuppressWildcards
    internal fun mDeviceStatusViewModelProvider(deviceStatusVM: DeviceStatusVM): ViewModelProvider.Factory {
        return ViewModelProviderFactory(deviceStatusVM)
    }

    @Provides
    @JvmSuppressWildcards
    internal fun provideDeviceStatusViewModel(
            application: Application, dataManager: DataManager, schedulerProvider: SchedulerProvider): DeviceStatusVM {
        return DeviceStatusVM(application, dataManager, schedulerProvider)
    }
}
