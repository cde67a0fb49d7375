/*
 * Dagger module for the supported-models screen: it builds the ModelsVM and a
 * ViewModelProvider.Factory, and the factory method receives the ModelsVM produced through
 * createModelsVM.
 */
package com.android.netgeargenie.supportedmodels;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

import com.android.netgeargenie.base.ViewModelProviderFactory;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.Module;
import dagger.Provides;

@Module
public class ModelsModule {

    @Provides
    ModelsVM createModelsVM(Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
        // Each call builds a new ModelsVM; the method carries no scope annotation.
        return new ModelsVM(application, dataManager, schedulerProvider);

    }

    /**
     * The factory wraps the given ModelsVM instance.
     */
    @Provides
    ViewModelProvider.Factory createViewModelFactory(ModelsVM modelsVM) {
        return new ViewModelProviderFactory<>(modelsVM);
    }
}
