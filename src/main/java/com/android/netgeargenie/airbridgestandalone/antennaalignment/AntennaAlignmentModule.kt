/*
 * Dagger module that supplies the antenna alignment ViewModel and a ViewModelProvider.Factory
 * wrapping it. Dagger first builds AntennaAlignmentVM from the Application, DataManager and
 * SchedulerProvider, then passes that instance to the factory provider.
 */
package com.android.netgeargenie.airbridgestandalone.antennaalignment

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.android.netgeargenie.base.ViewModelProviderFactory
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.utils.rx.SchedulerProvider
import dagger.Module
import dagger.Provides
import kotlin.jvm.JvmSuppressWildcards

@Module
class AntennaAlignmentModule {

    @Provides
    @JvmSuppressWildcards
    internal fun antennaAlignmentVMProvider(antennaAlignmentVM: AntennaAlignmentVM): ViewModelProvider.Factory {
        return ViewModelProviderFactory(antennaAlignmentVM)
    }

    @Provides
    @JvmSuppressWildcards
    internal fun provideAntennaAlignmentVM(application: Application,
                                           dataManager: DataManager,
                                           schedulerProvider: SchedulerProvider): AntennaAlignmentVM {
        return AntennaAlignmentVM(application, dataManager, schedulerProvider)
    }
}
