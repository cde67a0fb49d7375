/*
 * Dagger factory for the ViewModelProvider.Factory binding. get() takes a SatellitesVM from the
 * held provider and passes it, with the module, to the module's provideViewModelFactory. A null
 * result fails through Preconditions.checkNotNull with an error instead of reaching the injection
 * site. create() and the constructor only store their two inputs.
 */
package com.android.netgeargenie.orbipro.satellite;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SatellitesModule_ProvidesModuleFactory implements Factory<ViewModelProvider.Factory> {

    private final SatellitesModule module;
    private final Provider<SatellitesVM> vmProvider;

    public SatellitesModule_ProvidesModuleFactory(SatellitesModule module, Provider<SatellitesVM> vmProvider) {
        this.module = module;
        this.vmProvider = vmProvider;
    }

    /**
     * A static form usable without a factory instance. It applies the same null check as get().
     */
    public static ViewModelProvider.Factory providesModule(SatellitesModule module, SatellitesVM vm) {
        return Preconditions.checkNotNull(module.provideViewModelFactory(vm),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ViewModelProvider.Factory get() {
        // A new view model is requested from the provider on each get(), so sharing depends only
        // on how that provider is scoped.
        return providesModule(module, vmProvider.get());
    }

    public static SatellitesModule_ProvidesModuleFactory create(SatellitesModule module,
                                                                Provider<SatellitesVM> vmProvider) {
        return new SatellitesModule_ProvidesModuleFactory(module, vmProvider);
    }
}
