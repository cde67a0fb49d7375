/*
 * Dagger module for group port configuration. createViewModel builds a GroupPortConfigVM from the
 * application, data manager and schedulers, and createViewModelFactory wraps that instance in a
 * ViewModelProviderFactory.
 */
package com.android.netgeargenie.portconfig;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

import com.android.netgeargenie.base.ViewModelProviderFactory;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.Provides;

@dagger.Module
public class GroupPortConfigVMModule {
    @Provides
    ViewModelProvider.Factory createViewModelFactory(GroupPortConfigVM viewModel) {
        return new ViewModelProviderFactory<>(viewModel);
    }

    /**
     * This provider has no scope annotation, so each request for a GroupPortConfigVM constructs a
     * new instance.
     */
    @Provides
    GroupPortConfigVM createViewModel(Application application,
                                      DataManager dataManager,
                                      SchedulerProvider schedulerProvider){
        return new GroupPortConfigVM(application,dataManager,schedulerProvider);
    }
}
