/*
 * Dagger module that builds a RadioAndChannelVM from the application, data manager and scheduler
 * provider. It then wraps that same instance in a ViewModelProviderFactory, which it offers as
 * ViewModelProvider.Factory.
 */
package com.android.netgeargenie.wifi.radioandchannel

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.android.netgeargenie.base.ViewModelProviderFactory
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.utils.rx.SchedulerProvider
import dagger.Module
import dagger.Provides
import kotlin.jvm.JvmSuppressWildcards

@Module
class RadioAndChannelModule {

    @Provides
    @JvmSuppressWildcards
    fun provideRadioChannelVM(
        application: Application,
        dataManager: DataManager,
        schedulerProvider: SchedulerProvider,
    ): RadioAndChannelVM = RadioAndChannelVM(application, dataManager, schedulerProvider)

    /**
     * Receives the view model from provideRadioChannelVM as its input.
     */
    @Provides
    @JvmSuppressWildcards
    fun radioChannelVMProvider(radioAndChannelVM: RadioAndChannelVM): ViewModelProvider.Factory =
        ViewModelProviderFactory(radioAndChannelVM)
}
