/*
 * Supplies CreateVpnGroupVM, built from the application, DataManager and scheduler provider, and a
 * ViewModelProvider.Factory that wraps the view model it is given.
 */
package com.android.netgeargenie.br.vpn.createvpngroup;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

import com.android.netgeargenie.base.ViewModelProviderFactory;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.Provides;

@dagger.Module
public class CreateVpnGroupModule {
    @Provides
    ViewModelProvider.Factory provideViewModelFactory(CreateVpnGroupVM createVpnGroupVM) {
        return new ViewModelProviderFactory<>(createVpnGroupVM);
    }

    @Provides
    CreateVpnGroupVM provideCreateVpnGroupVM(Application application, DataManager mDataManager,
                                             SchedulerProvider mSchedulerProvider) {
        // Each call builds a new view model, since no scope annotation is present.
        return new CreateVpnGroupVM(application, mDataManager, mSchedulerProvider);
    }
}
