/*
 * Dagger factory that builds the connected-clients view model. It stores the module and one
 * provider for each dependency. On get it resolves the application, data manager and scheduler
 * provider and forwards them to the module's provide method through the static helper. That helper
 * fails fast on a null result. The create method only wraps the constructor for use when the graph
 * is wired.
 */
package com.android.netgeargenie.orbipro.connectedclients;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConnectedClientsModule_ProvidesConnectedClientsVMFactory implements Factory<ConnectedClientsVM> {

    private final ConnectedClientsModule module;

    private final Provider<Application> application;

    private final Provider<DataManager> dataManager;

    private final Provider<SchedulerProvider> schedulerProvider;

    public ConnectedClientsModule_ProvidesConnectedClientsVMFactory(ConnectedClientsModule module,
                                                                              Provider<Application> application,
                                                                              Provider<DataManager> dataManager,
                                                                              Provider<SchedulerProvider> schedulerProvider) {
        this.module = module;
        this.application = application;
        this.dataManager = dataManager;
        this.schedulerProvider = schedulerProvider;
    }

    public static ConnectedClientsVM providesConnectedClientsVM(ConnectedClientsModule module, Application application,
                                                                          DataManager dataManager,
                                                                          SchedulerProvider schedulerProvider) {
        // Preconditions.checkNotNull throws NullPointerException with the message below when the
        // module returns null, so the failure shows at injection time.
        return Preconditions.checkNotNull(module.provideConnectedClientsVM(application, dataManager, schedulerProvider),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ConnectedClientsVM get() {
        // Nothing is cached here; every call resolves all three providers and asks the module for
        // a new view model.
        return providesConnectedClientsVM(module, application.get(), dataManager.get(), schedulerProvider.get());
    }

    public static ConnectedClientsModule_ProvidesConnectedClientsVMFactory create(ConnectedClientsModule module,
                                                                                            Provider<Application> application,
                                                                                            Provider<DataManager> dataManager,
                                                                                            Provider<SchedulerProvider> schedulerProvider) {
        // Arguments keep the constructor's order; the providers have distinct generic types, so a
        // swapped pair would not compile.
        return new ConnectedClientsModule_ProvidesConnectedClientsVMFactory(module,
                application, dataManager, schedulerProvider);
    }
}
