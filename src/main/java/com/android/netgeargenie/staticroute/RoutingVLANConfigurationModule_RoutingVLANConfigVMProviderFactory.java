/*
 * Dagger factory for the ViewModelProvider.Factory. On each get() it obtains a view model from its
 * provider and passes it to the module's provideViewModelFactory, and Preconditions.checkNotNull
 * rejects a null result. The constructor and create only store the module and provider.
 */
package com.android.netgeargenie.staticroute;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RoutingVLANConfigurationModule_RoutingVLANConfigVMProviderFactory implements Factory<ViewModelProvider.Factory> {
    private final RoutingVLANConfigurationModule module;

    private final Provider<RoutingVLANConfigurationViewModel> viewModelProvider;

    public RoutingVLANConfigurationModule_RoutingVLANConfigVMProviderFactory(RoutingVLANConfigurationModule module,
            Provider<RoutingVLANConfigurationViewModel> viewModelProvider) {
        this.module = module;
        this.viewModelProvider = viewModelProvider;
    }

    public static ViewModelProvider.Factory routingVLANConfigVMProvider(RoutingVLANConfigurationModule instance,
            RoutingVLANConfigurationViewModel viewModel) {
        return Preconditions.checkNotNull(instance.provideViewModelFactory(viewModel), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ViewModelProvider.Factory get() {
        // The provider is asked again on every call, so how many view models exist depends on how
        // that provider is scoped.
        return routingVLANConfigVMProvider(module, viewModelProvider.get());
    }

    public static RoutingVLANConfigurationModule_RoutingVLANConfigVMProviderFactory create(
        RoutingVLANConfigurationModule module, Provider<RoutingVLANConfigurationViewModel> viewModelProvider) {
        return new RoutingVLANConfigurationModule_RoutingVLANConfigVMProviderFactory(module, viewModelProvider);
    }
}
