/*
 * Supplies the customer account list view model to the dependency graph, built from the
 * application, data manager and scheduler provider. It also supplies a ViewModelProvider.Factory
 * that hands out that view model. Neither method is scoped, so each request builds new objects.
 */
package com.android.netgeargenie.customerrequests;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

import com.android.netgeargenie.base.ViewModelProviderFactory;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.Module;
import dagger.Provides;

@Module
public class CustomerAccountListModule {

    @Provides
    ViewModelProvider.Factory provideViewModelProviderFactory(CustomerAccountListVM customerAccountListVM) {
        return new ViewModelProviderFactory<>(customerAccountListVM);
    }

    @Provides
    CustomerAccountListVM provideCustomerAccountListVM(Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
        return new CustomerAccountListVM(application, dataManager, schedulerProvider);
    }
}
