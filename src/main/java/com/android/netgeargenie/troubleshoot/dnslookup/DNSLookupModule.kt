/*
 * A Dagger module that builds DNSLookupVM from the Application, DataManager and SchedulerProvider,
 * and wraps a given VM in a ViewModelProviderFactory.
 */
package com.android.netgeargenie.troubleshoot.dnslookup

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.android.netgeargenie.base.ViewModelProviderFactory
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.utils.rx.SchedulerProvider
import dagger.Module
import dagger.Provides
import kotlin.jvm.JvmSuppressWildcards

@Module
class DNSLookupModule {
    @Provides
    @JvmSuppressWildcards
    internal fun mDNSViewModelProvider(dnsVM: DNSLookupVM): ViewModelProvider.Factory {
        return ViewModelProviderFactory(dnsVM)
    }

    /**
     * Has no scope annotation, so Dagger builds a new DNSLookupVM for each request.
     */
    @Provides
    @JvmSuppressWildcards
    internal fun provideDNSViewModel(application: Application                     , dataManager: DataManager, schedulerProvider: SchedulerProvider): DNSLookupVM {
        return DNSLookupVM(application, dataManager, schedulerProvider)
    }
}
