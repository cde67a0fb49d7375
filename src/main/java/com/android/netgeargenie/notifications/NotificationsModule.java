/*
 * Tells Dagger how to build a NotificationsVM from the Application, a DataManager and a
 * SchedulerProvider, and how to wrap that view model in a ViewModelProvider.Factory.
 */
package com.android.netgeargenie.notifications;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

import com.android.netgeargenie.base.ViewModelProviderFactory;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.Provides;

@dagger.Module
public class NotificationsModule {

    @Provides
    ViewModelProvider.Factory provideNotificationViewModelProvider(NotificationsVM notificationViewModel) {
        return new ViewModelProviderFactory<>(notificationViewModel);
    }


    /**
     * This method has no scope annotation, so every call to it constructs a new NotificationsVM.
     */
    @Provides
    NotificationsVM provideNotificationViewModel(Application application, DataManager dataManager,
                                             SchedulerProvider schedulerProvider) {
        return new NotificationsVM(application, dataManager, schedulerProvider);
    }

}
