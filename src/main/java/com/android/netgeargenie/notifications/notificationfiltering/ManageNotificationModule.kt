/*
 * Supplies Dagger with the notification-management view model and a ViewModelProvider.Factory that
 * wraps it. The factory provider takes its ManageNotificationVM from the second provider, so both
 * bindings share one instance.
 */
package com.android.netgeargenie.notifications.notificationfiltering

import android.app.Application

import androidx.lifecycle.ViewModelProvider

import com.android.netgeargenie.base.ViewModelProviderFactory
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.utils.rx.SchedulerProvider

import dagger.Module
import dagger.Provides

import kotlin.jvm.JvmSuppressWildcards

@Module
internal class ManageNotificationModule {

    /**
     * JvmSuppressWildcards stops Kotlin from adding wildcard types to the Java signatures that
     * Dagger reads, so these bindings match the types being requested.
     */
    @Provides
    @JvmSuppressWildcards
    internal fun manageNotificationVMProvider(manageNotificationVM: ManageNotificationVM): ViewModelProvider.Factory {
        return ViewModelProviderFactory(manageNotificationVM)
    }

    @Provides
    @JvmSuppressWildcards
    internal fun provideManageNotificationVM(application: Application, dataManager: DataManager, schedulerProvider: SchedulerProvider): ManageNotificationVM {
        return ManageNotificationVM(application, dataManager, schedulerProvider)
    }
}
