/*
 * Dagger module that builds the organization view model from the application, data manager and
 * scheduler provider, and a ViewModelProvider.Factory wrapping that same instance.
 * @JvmSuppressWildcards keeps Kotlin generics from gaining wildcards in the Java signatures Dagger
 * matches.
 */
package com.android.netgeargenie.selectorganization

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.android.netgeargenie.base.ViewModelProviderFactory
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.utils.rx.SchedulerProvider
import dagger.Module
import dagger.Provides
import kotlin.jvm.JvmSuppressWildcards

@Module
class SelectOrganizationModule {
    @Provides
    @JvmSuppressWildcards
    internal fun provideSelectOrgVM(application: Application, dataManager: DataManager,
                                    schedulerProvider: SchedulerProvider): SelectOrganizationVM {
        return SelectOrganizationVM(application, dataManager, schedulerProvider)
    }

    @Provides
    @JvmSuppressWildcards
    internal fun selectOrganizationVMProvider(selectOrganizationVM: SelectOrganizationVM): ViewModelProvider.Factory {
        return ViewModelProviderFactory(selectOrganizationVM)
    }
}
