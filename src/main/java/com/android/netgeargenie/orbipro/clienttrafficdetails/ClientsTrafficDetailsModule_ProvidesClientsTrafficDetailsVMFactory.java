/*
 * Dagger factory that assembles the traffic-details view model. The constructor stores the module
 * plus one provider for each dependency. get resolves the application, data manager and scheduler
 * provider at call time and hands them to the module through the static helper, which rejects a
 * null result. The create method is a plain constructor wrapper used when the graph is wired.
 */
package com.android.netgeargenie.orbipro.clienttrafficdetails;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClientsTrafficDetailsModule_ProvidesClientsTrafficDetailsVMFactory implements Factory<ClientsTrafficDetailsVM> {

    private final ClientsTrafficDetailsModule module;

    private final Provider<Application> application;

    private final Provider<DataManager> dataManager;

    private final Provider<SchedulerProvider> schedulerProvider;

    public ClientsTrafficDetailsModule_ProvidesClientsTrafficDetailsVMFactory(ClientsTrafficDetailsModule module,
                                                                              Provider<Application> application,
                                                                              Provider<DataManager> dataManager,
                                                                              Provider<SchedulerProvider> schedulerProvider) {
        this.module = module;
        this.application = application;
        this.dataManager = dataManager;
        this.schedulerProvider = schedulerProvider;
    }

    public static ClientsTrafficDetailsVM providesClientsTrafficDetailsVM(ClientsTrafficDetailsModule module,
                                                                          Application application,
                                                                          DataManager dataManager,
                                                                          SchedulerProvider schedulerProvider) {
        // Preconditions.checkNotNull throws NullPointerException with the message below when the
        // module yields null, so a null provide result fails at injection rather than later in the
        // screen.
        return Preconditions.checkNotNull(module.provideClientsTrafficDetailsVM(application, dataManager, schedulerProvider),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ClientsTrafficDetailsVM get() {
        // The three dependencies are resolved in declaration order on every call, and nothing is
        // cached here, so each call builds a new view model through the module.
        return providesClientsTrafficDetailsVM(module, application.get(), dataManager.get(), schedulerProvider.get());
    }

    public static ClientsTrafficDetailsModule_ProvidesClientsTrafficDetailsVMFactory create(ClientsTrafficDetailsModule module,
                                                                              Provider<Application> application,
                                                                              Provider<DataManager> dataManager,
                                                                              Provider<SchedulerProvider> schedulerProvider) {
        // Arguments keep the constructor's order; the three providers have distinct generic types,
        // so a swapped pair would not compile.
        return new ClientsTrafficDetailsModule_ProvidesClientsTrafficDetailsVMFactory(module,
                application, dataManager, schedulerProvider);
    }
}
