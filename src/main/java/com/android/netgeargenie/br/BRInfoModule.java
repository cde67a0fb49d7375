/*
 * Dagger module that builds a BRInfoVM from the application, data manager and scheduler provider.
 * It then wraps that same view model in a ViewModelProviderFactory, which it supplies as the
 * ViewModelProvider.Factory binding.
 */
package com.android.netgeargenie.br;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

import com.android.netgeargenie.base.ViewModelProviderFactory;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.Provides;

@dagger.Module
public class BRInfoModule {

    @Provides
    BRInfoVM provideBRInfoVM(Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
        return new BRInfoVM(application, dataManager, schedulerProvider);
    }

    /**
     * The factory is built from whatever BRInfoVM instance Dagger injects here, so it depends on
     * the provider above.
     */
    @Provides
    ViewModelProvider.Factory provideSplashViewModelProvider(BRInfoVM BRInfoVM) {
        return new ViewModelProviderFactory<>(BRInfoVM);
    }

}
