/*
 * Turns the detail module's view model method into a Factory: get pulls the application, data
 * manager and scheduler provider from their providers and calls the module. Because the module
 * constructs with new, each get yields a new VpnTunnelDetailVM. create and the static helper let
 * callers build the factory or call the module directly.
 */
package com.android.netgeargenie.br.vpn.vpntunnel;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VPNTunnelDetailModule_ProvideVpnTunnelDetailVMFactory
        implements Factory<VpnTunnelDetailVM> {
    /**
     * Providers are stored instead of values, so each dependency is looked up again on every get.
     */
    private final VPNTunnelDetailModule module;
    private final Provider<Application> application;
    private final Provider<DataManager> dataManager;
    private final Provider<SchedulerProvider> schedulerProvider;

    public VPNTunnelDetailModule_ProvideVpnTunnelDetailVMFactory(VPNTunnelDetailModule module,
                                                                 Provider<Application> application,
                                                                 Provider<DataManager> dataManager,
                                                                 Provider<SchedulerProvider> schedulerProvider) {
        this.module = module;
        this.application = application;
        this.dataManager = dataManager;
        this.schedulerProvider = schedulerProvider;
    }

    /**
     * Resolves the three dependencies at call time and delegates to the static helper, sharing its
     * null check.
     */
    @Override
    public VpnTunnelDetailVM get() {
        return provideVpnTunnelDetailVM(module, application.get(), dataManager.get(),
                schedulerProvider.get());
    }

    /**
     * Equivalent to the constructor, offered as a static factory method.
     */
    public static VPNTunnelDetailModule_ProvideVpnTunnelDetailVMFactory create(VPNTunnelDetailModule module,
                                                                               Provider<Application> application,
                                                                               Provider<DataManager> dataManager,
                                                                               Provider<SchedulerProvider> schedulerProvider) {
        return new VPNTunnelDetailModule_ProvideVpnTunnelDetailVMFactory(module,
                application, dataManager, schedulerProvider);
    }

    /**
     * Throws NullPointerException with the given message if the module returns null, so callers
     * always get a non-null view model.
     */
    public static VpnTunnelDetailVM provideVpnTunnelDetailVM(VPNTunnelDetailModule instance,
                                                             Application application,
                                                             DataManager dataManager,
                                                             SchedulerProvider schedulerProvider) {
        return Preconditions.checkNotNull(instance.provideTunnelDetailVM(application,
                dataManager, schedulerProvider),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
