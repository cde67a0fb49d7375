/*
 * Supplies the tunnel detail screen's VpnTunnelDetailVM, built from the application, data manager
 * and scheduler provider, and a ViewModelProvider.Factory wrapping it.
 */
package com.android.netgeargenie.br.vpn.vpntunnel;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

import com.android.netgeargenie.base.ViewModelProviderFactory;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.Module;
import dagger.Provides;

@Module
public class VPNTunnelDetailModule {

    /**
     * Builds a new VpnTunnelDetailVM on every call; nothing in this module shares one instance.
     */
    @Provides
    VpnTunnelDetailVM provideTunnelDetailVM(Application application,
                                            DataManager dataManager,
                                            SchedulerProvider schedulerProvider){
        return new VpnTunnelDetailVM(application, dataManager, schedulerProvider);
    }

    @Provides
    ViewModelProvider.Factory provideViewModelFactory(VpnTunnelDetailVM viewModel) {
        return new ViewModelProviderFactory<>(viewModel);
    }
}
