/*
 * Dagger module for the statistics screen. It builds a BrStatisticsVM from the application, data
 * manager and scheduler provider. That instance is then wrapped in a ViewModelProviderFactory,
 * which is offered as the ViewModelProvider.Factory binding.
 */
package com.android.netgeargenie.br.statistics;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

import com.android.netgeargenie.base.ViewModelProviderFactory;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.Module;
import dagger.Provides;

@Module
public class BrStatisticsModule {

    /**
     * The factory wraps whichever BrStatisticsVM the graph injects here, which comes from
     * provideBrStatisticsVM below.
     */
    @Provides
    ViewModelProvider.Factory provideBrStatisticsVMProvider(BrStatisticsVM brStatisticsVM) {
        return new ViewModelProviderFactory<>(brStatisticsVM);
    }

    @Provides
    BrStatisticsVM provideBrStatisticsVM(Application application , DataManager dataManager, SchedulerProvider schedulerProvider) {
        return new BrStatisticsVM(application, dataManager,  schedulerProvider);
    }
}
