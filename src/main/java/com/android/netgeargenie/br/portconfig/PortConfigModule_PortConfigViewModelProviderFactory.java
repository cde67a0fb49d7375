/*
 * Dagger factory that supplies the ViewModelProvider.Factory from PortConfigModule. On every get
 * it fetches a view model from the held provider and hands it to the module's provide method.
 */
package com.android.netgeargenie.br.portconfig;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PortConfigModule_PortConfigViewModelProviderFactory implements Factory<ViewModelProvider.Factory> {
    private final PortConfigModule module;

    private final Provider<PortConfigVM> vmProvider;

    public PortConfigModule_PortConfigViewModelProviderFactory(PortConfigModule module, Provider<PortConfigVM> vmProvider) {
        this.module = module;
        this.vmProvider = vmProvider;
    }

    @Override
    public ViewModelProvider.Factory get() {
        // Each call asks vmProvider again and asks the module for a new factory. Nothing is cached
        // here.
        return portConfigViewModelProvider(module, vmProvider.get());
    }

    public static ViewModelProvider.Factory portConfigViewModelProvider(PortConfigModule instance, PortConfigVM portConfigVM) {
        // If the module returns null, checkNotNull throws NullPointerException with this message.
        return Preconditions.checkNotNull(instance.providePortConfigViewModelFactory(portConfigVM), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Equivalent to calling the constructor, so callers can build the factory from the module and
     * provider alone.
     */
    public static PortConfigModule_PortConfigViewModelProviderFactory create(PortConfigModule module, Provider<PortConfigVM> vmProvider) {
        return new PortConfigModule_PortConfigViewModelProviderFactory(module, vmProvider);
    }
}
