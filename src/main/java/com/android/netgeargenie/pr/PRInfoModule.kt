/*
 * Dagger module that builds a PRInfoVM from Application, DataManager and SchedulerProvider, then
 * wraps that instance in a ViewModelProvider.Factory.
 */
package com.android.netgeargenie.pr

import android.app.Application

import androidx.lifecycle.ViewModelProvider

import com.android.netgeargenie.base.ViewModelProviderFactory
import com.android.netgeargenie.data.DataManager
import com.android.netgeargenie.utils.rx.SchedulerProvider

import dagger.Module
import dagger.Provides

@Module
class PRInfoModule
{
    @Provides
    fun providePRInfoVM(application: Application?,
                        dataManager: DataManager?,
                        schedulerProvider: SchedulerProvider?): PRInfoVM
    {
        return PRInfoVM(application, dataManager, schedulerProvider)
    }

    // Receives the PRInfoVM from the provider above, so the factory returns that injected
    // instance.
    @Provides
    fun prInfoVMProvider(prInfoVM: PRInfoVM): ViewModelProvider.Factory
    {
        return ViewModelProviderFactory<PRInfoVM>(prInfoVM)
    }

}
