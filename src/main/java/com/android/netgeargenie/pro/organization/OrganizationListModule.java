/*
 * Dagger module that builds the organization screen's OrganizationViewModel from the Application,
 * DataManager and SchedulerProvider, and wraps it in a ViewModelProvider.Factory. Neither binding
 * is scoped, so each request calls these methods again.
 */
package com.android.netgeargenie.pro.organization;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

import com.android.netgeargenie.base.ViewModelProviderFactory;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.Module;
import dagger.Provides;

@Module
public class OrganizationListModule {

    @Provides
    ViewModelProvider.Factory provideViewModelProviderFactory(OrganizationViewModel viewModel) {
        return new ViewModelProviderFactory<>(viewModel);
    }

    @Provides
    OrganizationViewModel provideOrganizationListVM(Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
        return new OrganizationViewModel(application, dataManager, schedulerProvider);
    }
}
