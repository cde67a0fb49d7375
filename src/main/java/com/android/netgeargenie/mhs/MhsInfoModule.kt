/*
 * Dagger module that builds MhsInfoVM from an Application, a DataManager and a SchedulerProvider.
 * Dagger passes that MhsInfoVM into prInfoVMProvider, which wraps it in a ViewModelProviderFactory
 * exposed as the ViewModelProvider.Factory.
 */
package com.android.netgeargenie.mhs

import android.app.Application

import androidx.lifecycle.ViewModelProvider

import com.android.netgeargenie.base.ViewModelProviderFactory
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.utils.rx.SchedulerProvider

import dagger.Module
import dagger.Provides

@Module
class MhsInfoModule {

    @Provides
    fun prInfoVMProvider(mhsInfoVM: MhsInfoVM): ViewModelProvider.Factory {
        return ViewModelProviderFactory(mhsInfoVM)
    }

    @Provides
    fun provideMhsInfoVM(
        application: Application?, manager: DataManager?,
        provider: SchedulerProvider?
    ): MhsInfoVM {
        // All three arguments are nullable and are passed on unchanged, with no null check here.
        return MhsInfoVM(application, manager, provider)
    }

}
