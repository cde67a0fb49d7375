/*
 * Dagger module that builds ClientsListVM from the Application, DataManager and SchedulerProvider,
 * then wraps it in a ViewModelProviderFactory exposed as ViewModelProvider.Factory.
 */
package com.android.netgeargenie.connectedclientslist

import android.app.Application

import androidx.lifecycle.ViewModelProvider

import com.android.netgeargenie.base.ViewModelProviderFactory
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.utils.rx.SchedulerProvider

import dagger.Module
import dagger.Provides

import kotlin.jvm.JvmSuppressWildcards

@Module
class ClientListModule {

    /**
     * Dagger fills the ClientsListVM parameter from provideClientListVM below, and the factory is
     * built around that instance.
     */
    @Provides
    @JvmSuppressWildcards
    internal fun clientListVMProvider(clientsListVM: ClientsListVM): ViewModelProvider.Factory
            = ViewModelProviderFactory(clientsListVM)

    @Provides
    @JvmSuppressWildcards
    internal fun provideClientListVM(application: Application, dataManager: DataManager, schedulerProvider: SchedulerProvider): ClientsListVM
            = ClientsListVM(application, dataManager, schedulerProvider)
}
