/*
 * Dagger builds a LagVM from the application, data manager and scheduler provider, then wraps that
 * same instance in a ViewModelProviderFactory, which is bound as the ViewModelProvider.Factory.
 */
package com.android.netgeargenie.lag

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.android.netgeargenie.base.ViewModelProviderFactory
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.utils.rx.SchedulerProvider
import dagger.Module
import dagger.Provides

/**
 * @desc Dagger module providing the LAG view model and its factory.
 */
@Module
class LagModule {

    @Provides
    fun lagViewModelProvider(lagVM: LagVM): ViewModelProvider.Factory {
        return ViewModelProviderFactory(lagVM)
    }

    /**
     * All three dependencies are nullable here and reach LagVM without any null check.
     */
    @Provides
    fun provideLagViewModel(application: Application?, manager: DataManager?, provider: SchedulerProvider?): LagVM {
        return LagVM(application, manager, provider)
    }
}
