/*
 * Dagger module that builds OrbiLanIpSettingsVM from the application, data manager and scheduler
 * provider, then wraps it in a ViewModelProviderFactory. When a factory is requested, Dagger feeds
 * the view model from the second method into the first.
 */
package com.android.netgeargenie.orbipro.orbilanipsettings

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.android.netgeargenie.base.ViewModelProviderFactory
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.utils.rx.SchedulerProvider
import dagger.Module
import dagger.Provides

@Module
 class OrbiLanIpSettingsModule {

    /**
     * Carries no scope annotation, so each request gets a new factory around the view model
     * injected for it.
     */
    @Provides
    fun providesOrbiLanIpSettingsModule(orbiLanIpSettingsVM: OrbiLanIpSettingsVM)
            : ViewModelProvider.Factory {
        return ViewModelProviderFactory(orbiLanIpSettingsVM)
    }

    @Provides
    fun providesOrbiLanIpSettingsVM(application: Application?,
                                    dataManager: DataManager?,
                                    schedulerProvider: SchedulerProvider?)
            : OrbiLanIpSettingsVM {
        return OrbiLanIpSettingsVM(application, dataManager, schedulerProvider)
    }

}
