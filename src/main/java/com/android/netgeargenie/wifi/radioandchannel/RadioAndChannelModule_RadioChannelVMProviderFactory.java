/*
 * Wraps a RadioAndChannelVM in a ViewModelProvider.Factory for Dagger: get() asks the view-model
 * provider for an instance and passes it to the module's radioChannelVMProvider, whose result is
 * checked for null.
 */
package com.android.netgeargenie.wifi.radioandchannel;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RadioAndChannelModule_RadioChannelVMProviderFactory implements Factory<ViewModelProvider.Factory> {
    private final RadioAndChannelModule module;

    private final Provider<RadioAndChannelVM> viewModelProvider;

    public RadioAndChannelModule_RadioChannelVMProviderFactory(RadioAndChannelModule module,
                                                               Provider<RadioAndChannelVM> viewModelProvider) {
        this.module = module;
        this.viewModelProvider = viewModelProvider;
    }

    public static ViewModelProvider.Factory radioChannelVMProvider(RadioAndChannelModule instance,
                                                                   RadioAndChannelVM viewModel) {
        // A null from the module raises NullPointerException with this message instead of reaching
        // the caller.
        return Preconditions.checkNotNull(instance.radioChannelVMProvider(viewModel), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static RadioAndChannelModule_RadioChannelVMProviderFactory create(
            RadioAndChannelModule instance, Provider<RadioAndChannelVM> viewModelProvider) {
        return new RadioAndChannelModule_RadioChannelVMProviderFactory(instance, viewModelProvider);
    }

    @Override
    public ViewModelProvider.Factory get() {
        // The view model is fetched from its provider on each call, so the scoping of that
        // provider decides whether factories share one instance.
        return radioChannelVMProvider(module, viewModelProvider.get());
    }
}
