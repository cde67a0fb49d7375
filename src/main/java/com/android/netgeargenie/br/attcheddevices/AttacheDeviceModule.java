/*
 * Dagger module for the attached-devices screen. It builds an AttachedDeviceVM from the
 * application, DataManager and scheduler provider, then wraps that VM in a
 * ViewModelProviderFactory as the screen's ViewModelProvider.Factory.
 */
package com.android.netgeargenie.br.attcheddevices;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

import com.android.netgeargenie.base.ViewModelProviderFactory;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.Provides;

@dagger.Module
public class AttacheDeviceModule {

    //Provide ViewModel
    @Provides
    AttachedDeviceVM provideAttachedDeviceVM(Application app, DataManager dataManager, SchedulerProvider schedulerProvider) {
        // The VM constructor is package-private, so this module must stay in the same package as
        // AttachedDeviceVM.
        return new AttachedDeviceVM(app, dataManager, schedulerProvider);
    }

    //Provide VM Provider for any kind of class type
    @Provides
    ViewModelProvider.Factory provideWanIpSettingsViewModelProvider(AttachedDeviceVM commandPromptVM) {
        // The argument is the VM built by provideAttachedDeviceVM, so the returned factory is tied
        // to that instance; the parameter name does not change its type.
        return new ViewModelProviderFactory<>(commandPromptVM);
    }


}
