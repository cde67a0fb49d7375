/*
 * Dashboard view model that adds nothing of its own. It passes the application, data manager and
 * scheduler provider straight to BaseViewModelNew, typed with DashboardNavigator.
 */
package com.android.netgeargenie.dashboard;

import android.app.Application;

import com.android.netgeargenie.base.BaseViewModelNew;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

public class DashboardVM extends BaseViewModelNew<DashboardNavigator> {
    public DashboardVM(Application application, DataManager dataManager,
                       SchedulerProvider schedulerProvider) {
        super(application, dataManager, schedulerProvider);
    }
}
