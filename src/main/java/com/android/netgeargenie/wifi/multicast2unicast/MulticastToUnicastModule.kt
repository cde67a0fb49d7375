/*
 * Dagger module that builds the multicast-to-unicast view model from the application, DataManager
 * and SchedulerProvider.
 */
package com.android.netgeargenie.wifi.multicast2unicast

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.android.netgeargenie.base.ViewModelProviderFactory
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.utils.rx.SchedulerProvider
import dagger.Module
import dagger.Provides
import kotlin.jvm.JvmSuppressWildcards

@Module
class MulticastToUnicastModule {

    @Provides
    @JvmSuppressWildcards
    internal fun provideMtoUViewModel(application: Application, dataManager: DataManager, schedulerProvider: SchedulerProvider): MulticastToUnicastVM {
        return MulticastToUnicastVM(application, dataManager, schedulerProvider)
    }

    @Provides
    @JvmSuppressWildcards
    internal fun mToUViewModelProvider(multicasttoUnicastVM: MulticastToUnicastVM): ViewModelProvider.Factory {
        return ViewModelProviderFactory<MulticastToUnicastVM>(multicasttoUnicastVM)
    }
}
