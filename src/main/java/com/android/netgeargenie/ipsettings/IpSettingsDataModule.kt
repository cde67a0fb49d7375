/*
 * Supplies the IP settings view model through Dagger. The view model is built from the
 * application, the data manager and the scheduler provider, and that single instance is wrapped in
 * a ViewModelProviderFactory so screens obtain it through ViewModelProvider.
 */
package com.android.netgeargenie.ipsettings

import android.app.Application

import androidx.lifecycle.ViewModelProvider

import com.android.netgeargenie.base.ViewModelProviderFactory
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.utils.rx.SchedulerProvider

import dagger.Module
import dagger.Provides

@Module
class IpSettingsDataModule {

    @Provides
    fun apApisDataVMProvider(ipSettingsApiDataVM: IpSettingsApiDataVM): ViewModelProvider.Factory {
        return ViewModelProviderFactory(ipSettingsApiDataVM)
    }

    @Provides
    fun provideAPApisDataVM(application: Application?, dataManager: DataManager?, sharedManager: SchedulerProvider?): IpSettingsApiDataVM {
        return IpSettingsApiDataVM(application, dataManager, sharedManager);
    }
}
