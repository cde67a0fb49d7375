/*
 * Dagger module that builds the advanced wireless setting view model from the application, data
 * manager and scheduler provider. It then hands that same view model instance to a
 * ViewModelProvider.Factory, so screens resolve it through the factory.
 */
package com.android.netgeargenie.wifi.advancewirelesssetting

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.android.netgeargenie.base.ViewModelProviderFactory
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.utils.rx.SchedulerProvider
import dagger.Module
import dagger.Provides
import kotlin.jvm.JvmSuppressWildcards

@Module
class AdWirelessSettingModule {
    @Provides
    @JvmSuppressWildcards
    internal fun provideAdWirelessSettingModule(
        application: Application, dataManager: DataManager, schedulerProvider: SchedulerProvider
    ): AdWirelessSettingVM {
        return AdWirelessSettingVM(application, dataManager, schedulerProvider)
    }

    /**
     * Dagger supplies the view model from the provider above, so the factory wraps the instance
     * built there.
     */
    @Provides
    @JvmSuppressWildcards
    internal fun adWirelessSettingModule(adWirelessSettingVM: AdWirelessSettingVM): ViewModelProvider.Factory {
        return ViewModelProviderFactory(adWirelessSettingVM)
    }
}
