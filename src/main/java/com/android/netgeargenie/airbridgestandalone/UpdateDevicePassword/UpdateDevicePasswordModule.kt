/*
 * Dagger module that builds this screen's view model from the application, data manager and
 * scheduler provider. It then wraps that same instance in a ViewModelProvider.Factory, so the
 * factory and the activity's field both refer to the view model built by the first method.
 */
package com.android.netgeargenie.airbridgestandalone.UpdateDevicePassword

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.android.netgeargenie.base.ViewModelProviderFactory
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.utils.rx.SchedulerProvider
import dagger.Module
import dagger.Provides
import kotlin.jvm.JvmSuppressWildcards

/**
 * Class Name : UpdateDevicePasswordModule.kt
 * Description : This is a dagger module for UpdateDevicePassword screen.
 */
@Module
class UpdateDevicePasswordModule {

    /**
     * Provider method for UpdateDevicePasswordVM
     *
     */
    @JvmSuppressWildcards
    @Provides
    internal fun provideUpdateDevicePasswordVM(
        application: Application, dataManager: DataManager,
        schedulerProvider: SchedulerProvider
    ): UpdateDevicePasswordVM {
        // Each injection request builds a new instance, because the method has no scope
        // annotation.
        return UpdateDevicePasswordVM(application, dataManager, schedulerProvider)
    }


    /**
     * Provider method for ViewModelProvider.Factory
     *
     */
    @JvmSuppressWildcards
    @Provides
    internal fun updateDevicePasswordVMProvider(updateDevicePasswordModuleVM: UpdateDevicePasswordVM): ViewModelProvider.Factory {
        // Receives the view model built by the method above and wraps it in a factory typed to
        // UpdateDevicePasswordVM.
        return ViewModelProviderFactory<UpdateDevicePasswordVM>(updateDevicePasswordModuleVM)
    }
}
