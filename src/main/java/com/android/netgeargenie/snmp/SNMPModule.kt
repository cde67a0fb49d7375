/*
 * Supplies the SNMP screen's view model to Dagger. The first provider builds SnmpVM from the
 * application, data manager and scheduler provider. The second wraps that same instance in a
 * ViewModelProviderFactory, which the screen uses with ViewModelProvider to obtain the view model.
 */
package com.android.netgeargenie.snmp

import android.app.Application

import androidx.lifecycle.ViewModelProvider

import com.android.netgeargenie.base.ViewModelProviderFactory
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.utils.rx.SchedulerProvider

import dagger.Module
import dagger.Provides

import kotlin.jvm.JvmSuppressWildcards

@Module
class SNMPModule {

    @Provides
    @JvmSuppressWildcards
    internal fun provideSnmpVM(application: Application, dataManager: DataManager,
                               schedulerProvider: SchedulerProvider) : SnmpVM = SnmpVM(application,dataManager, schedulerProvider)

    @Provides
    @JvmSuppressWildcards
    internal fun snmpViewModelProvider(snmpVM: SnmpVM): ViewModelProvider.Factory = ViewModelProviderFactory(snmpVM)
}
