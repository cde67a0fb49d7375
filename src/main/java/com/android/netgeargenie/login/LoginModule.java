/*
 * Gives Dagger the login view model, built from the application, data manager and scheduler
 * provider, and a ViewModelProvider.Factory that wraps that LoginVM.
 */
package com.android.netgeargenie.login;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

import com.android.netgeargenie.base.ViewModelProviderFactory;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.Module;
import dagger.Provides;

@Module
public class LoginModule
{
    @Provides
    LoginVM createLoginVM(Application application, DataManager dataManager, SchedulerProvider schedulerProvider)
    {
        return new LoginVM(application, dataManager, schedulerProvider);
    }

    /**
     * The LoginVM argument is resolved through createLoginVM above, so the factory depends on that
     * provision.
     */
    @Provides
    ViewModelProvider.Factory createViewModelFactory(LoginVM viewModel)
    {
        return new ViewModelProviderFactory<>(viewModel);
    }

}
