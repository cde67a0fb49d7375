/*
 * Dagger module for the PoE schedule screen. It builds the view model from the application, the
 * data manager and the scheduler provider, then wraps that instance in a
 * ViewModelProvider.Factory. Asking for the factory therefore first builds the view model through
 * the method above.
 */
package com.android.netgeargenie.poeschedule

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.android.netgeargenie.base.ViewModelProviderFactory
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.utils.rx.SchedulerProvider
import dagger.Module
import dagger.Provides

@Module
class PoeScheduleModule {

    @Provides
    fun providePoeScheduleViewModel(
        application: Application?,
        dataManager: DataManager?,
        schedulerProvider: SchedulerProvider?
    ): PoeScheduleVM {
        // The nullable dependencies are passed on unchanged, with no null check here.
        return PoeScheduleVM(application, dataManager, schedulerProvider)
    }

    @Provides
    fun poeScheduleViewModelProvider(poeScheduleVM: PoeScheduleVM): ViewModelProvider.Factory {
        return ViewModelProviderFactory(poeScheduleVM)
    }
}
