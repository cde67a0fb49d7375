/*
 * Dagger module that builds a SecurityQuestionsViewModel from the application, DataManager and
 * SchedulerProvider. It then wraps that view model in a ViewModelProviderFactory so a
 * ViewModelProvider.Factory can be injected. The second provision takes the first one's result as
 * its input.
 */
package com.android.netgeargenie.orbipro.setupsecurityquestions;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

import com.android.netgeargenie.base.ViewModelProviderFactory;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.Provides;

@dagger.Module
public class SetUpSecurityQuesModule {

    @Provides
    SecurityQuestionsViewModel provideSetUpSecurityQuesVM(Application application,
                                                          DataManager dataManager,
                                                          SchedulerProvider schedulerProvider) {
        return new SecurityQuestionsViewModel(application, dataManager, schedulerProvider);
    }

    @Provides
    ViewModelProvider.Factory provideViewModelFactory(SecurityQuestionsViewModel mViewModel) {
        return new ViewModelProviderFactory<>(mViewModel);
    }

}
