/*
 * Supplies the add-devices view model to Dagger and wraps that instance in a
 * ViewModelProvider.Factory, so a screen asking for the factory gets the view model built from the
 * injected Application, DataManager and SchedulerProvider.
 */
package com.android.netgeargenie.bulkdeployment.scanbrqrcode

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.android.netgeargenie.base.ViewModelProviderFactory
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.utils.rx.SchedulerProvider
import dagger.Module
import dagger.Provides
import kotlin.jvm.JvmSuppressWildcards

@Module
class AddDevicesModule {
    @JvmSuppressWildcards
    @Provides
    internal fun provideAddDevicesVM(
        application: Application,
        dataManager: DataManager,
        schedulerProvider: SchedulerProvider
    ): AddDevicesVM {
        return AddDevicesVM(application, dataManager, schedulerProvider)
    }

    /**
     * Takes the view model as a parameter, so Dagger resolves provideAddDevicesVM before building
     * the factory.
     */
    @Provides
    @JvmSuppressWildcards
    internal fun addDeviceVMProvider(addDevicesVM: AddDevicesVM): ViewModelProvider.Factory {
        return ViewModelProviderFactory(addDevicesVM)
    }
}
