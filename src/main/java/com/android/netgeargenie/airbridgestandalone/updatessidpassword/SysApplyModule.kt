/*
 * Dagger module that builds SysApplyVM from the application, data manager and scheduler provider.
 * It then wraps that same injected instance in a ViewModelProviderFactory, which is exposed as the
 * ViewModelProvider.Factory for the screen that asks for it.
 */
package com.android.netgeargenie.airbridgestandalone.updatessidpassword

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.android.netgeargenie.base.ViewModelProviderFactory
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.utils.rx.SchedulerProvider
import dagger.Module
import dagger.Provides
import kotlin.jvm.JvmSuppressWildcards

@Module
class SysApplyModule {

    @Provides
    @JvmSuppressWildcards
    internal fun provideSysApplyVM(application: Application,dataManager: DataManager,
                                   schedulerProvider: SchedulerProvider)
            : SysApplyVM {
        return SysApplyVM(
                application,dataManager,
                schedulerProvider)
    }

    @Provides
    @JvmSuppressWildcards
    internal fun sysApplyVMProvider(sysApplyVM: SysApplyVM): ViewModelProvider.Factory {
        return ViewModelProviderFactory(
                sysApplyVM)
    }
}
