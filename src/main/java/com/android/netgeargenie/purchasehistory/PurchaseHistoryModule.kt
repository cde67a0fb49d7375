/*
 * Dagger module for the purchase history screen. It builds one PurchaseHistoryVM from the
 * application, data manager and scheduler provider. The second provider receives that view model
 * through Dagger and passes it to ViewModelProviderFactory, which is returned as the screen's
 * ViewModelProvider.Factory.
 */
package com.android.netgeargenie.purchasehistory

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.android.netgeargenie.base.ViewModelProviderFactory
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.utils.rx.SchedulerProvider
import dagger.Module
import dagger.Provides
import kotlin.jvm.JvmSuppressWildcards

@Module
class PurchaseHistoryModule {

    @Provides
    @JvmSuppressWildcards
    fun providePurchaseHistoryVM(
        application: Application,
        dataManager: DataManager,
        schedulerProvider: SchedulerProvider
    ): PurchaseHistoryVM = PurchaseHistoryVM(application, dataManager, schedulerProvider)

    /**
     * Because this method takes a PurchaseHistoryVM parameter, Dagger must resolve
     * providePurchaseHistoryVM before it can build the factory.
     */
    @Provides
    @JvmSuppressWildcards
    fun purchaseHistoryProvider(purchaseHistoryVM: PurchaseHistoryVM): ViewModelProvider.Factory {
        return ViewModelProviderFactory(purchaseHistoryVM)
    }
}
