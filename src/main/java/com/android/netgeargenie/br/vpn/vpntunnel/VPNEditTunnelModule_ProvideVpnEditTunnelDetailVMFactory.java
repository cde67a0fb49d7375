/*
 * Turns the module's view model method into a Factory: get pulls the application, data manager and
 * scheduler provider from their providers and calls the module. Since the module constructs with
 * new, each get yields a new view model. create and the static helper let callers build the
 * factory or call the module directly with explicit arguments.
 */
package com.android.netgeargenie.br.vpn.vpntunnel;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VPNEditTunnelModule_ProvideVpnEditTunnelDetailVMFactory
        implements Factory<VPNEditTunnelDetailVM> {

    /**
     * Providers are kept instead of their values, so each dependency is resolved again on every
     * get.
     */
    private final VPNEditTunnelModule module;
    private final Provider<Application> application;
    private final Provider<DataManager> dataManager;
    private final Provider<SchedulerProvider> schedulerProvider;

    public VPNEditTunnelModule_ProvideVpnEditTunnelDetailVMFactory(VPNEditTunnelModule module,
                                                                   Provider<Application> application,
                                                                   Provider<DataManager> dataManager,
                                                                   Provider<SchedulerProvider> schedulerProvider) {
        this.module = module;
        this.application = application;
        this.dataManager = dataManager;
        this.schedulerProvider = schedulerProvider;
    }

    /**
     * Resolves all three dependencies at call time and delegates to the static helper, so get and
     * direct calls share one null check.
     */
    @Override
    public VPNEditTunnelDetailVM get() {
        return provideVpnEditTunnelDetailVM(module, application.get(), dataManager.get(),
                schedulerProvider.get());
    }

    /**
     * Equivalent to the constructor, offered as a static factory method.
     */
    public static VPNEditTunnelModule_ProvideVpnEditTunnelDetailVMFactory create(VPNEditTunnelModule module,
                                                                                 Provider<Application> application,
                                                                                 Provider<DataManager> dataManager,
                                                                                 Provider<SchedulerProvider> schedulerProvider) {
        return new VPNEditTunnelModule_ProvideVpnEditTunnelDetailVMFactory(module,
                application, dataManager, schedulerProvider);
    }

    /**
     * Throws NullPointerException with the given message if the module method returns null, so
     * callers always receive a non-null view model.
     */
    public static VPNEditTunnelDetailVM provideVpnEditTunnelDetailVM(VPNEditTunnelModule instance,
                                                                      Application application,
                                                                      DataManager dataManager,
                                                                      SchedulerProvider schedulerProvider) {
        return Preconditions.checkNotNull(instance.provideEditTunnelDetailVM(application, dataManager,
                schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
    }
}
