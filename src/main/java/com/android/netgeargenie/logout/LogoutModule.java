/*
 * Gives Dagger the logout view model, built from the application, data manager and scheduler
 * provider, and a ViewModelProvider.Factory that wraps that LogoutVM.
 */
package com.android.netgeargenie.logout;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

import com.android.netgeargenie.base.ViewModelProviderFactory;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.Module;
import dagger.Provides;

@Module
public class LogoutModule
{

    @Provides
    LogoutVM createLogoutVM(Application application, DataManager dataManager, SchedulerProvider schedulerProvider)
    {
        return new LogoutVM(application, dataManager, schedulerProvider);
    }

    /**
     * The LogoutVM argument is resolved through createLogoutVM above, so the factory depends on
     * that provision.
     */
    @Provides
    ViewModelProvider.Factory createViewModelFactory(LogoutVM viewModel)
    {
        return new ViewModelProviderFactory<>(viewModel);
    }

}
