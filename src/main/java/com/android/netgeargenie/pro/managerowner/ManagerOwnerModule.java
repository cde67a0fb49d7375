/*
 * Dagger module that builds a ManagerOwnerScreenViewModel from the application, DataManager and
 * SchedulerProvider, then wraps that instance in a ViewModelProviderFactory. Neither method has a
 * scope annotation, so each request builds a new view model.
 */
package com.android.netgeargenie.pro.managerowner;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

import com.android.netgeargenie.base.ViewModelProviderFactory;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.Module;
import dagger.Provides;

@Module
public class ManagerOwnerModule
{
    @Provides
    ViewModelProvider.Factory provideViewModelProviderFactory(ManagerOwnerScreenViewModel viewModel) {
        return new ViewModelProviderFactory<>(viewModel);
    }

    @Provides
    ManagerOwnerScreenViewModel provideManagerOwnerVM(Application application, DataManager dataManager , SchedulerProvider schedulerProvider){
        return new ManagerOwnerScreenViewModel(application , dataManager , schedulerProvider);
    }
}
