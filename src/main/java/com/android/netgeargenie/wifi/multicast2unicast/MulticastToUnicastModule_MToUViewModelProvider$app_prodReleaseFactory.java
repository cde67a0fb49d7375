/*
 * Supplies a ViewModelProvider.Factory for the multicast-to-unicast screen through Dagger: get()
 * pulls a MulticastToUnicastVM from the injected provider and passes it to the module's provider
 * method, whose result must not be null.
 */
package com.android.netgeargenie.wifi.multicast2unicast;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MulticastToUnicastModule_MToUViewModelProvider$app_prodReleaseFactory
        implements Factory<ViewModelProvider.Factory> {

    private final MulticastToUnicastModule module;
    private final Provider<MulticastToUnicastVM> viewModelProvider;

    public MulticastToUnicastModule_MToUViewModelProvider$app_prodReleaseFactory(
            MulticastToUnicastModule module,
            Provider<MulticastToUnicastVM> viewModelProvider) {
        this.module = module;
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public ViewModelProvider.Factory get() {
        // A view model is requested from the provider on every get(), so whether callers share one
        // instance depends on how that provider is scoped.
        return mToUViewModelProvider$app_prodRelease(module, viewModelProvider.get());
    }

    public static ViewModelProvider.Factory mToUViewModelProvider$app_prodRelease(
            MulticastToUnicastModule module,
            MulticastToUnicastVM viewModel) {
        // checkNotNull throws NullPointerException with this message when the module returns null,
        // so callers never receive a null factory.
        return Preconditions.checkNotNull(
                module.mToUViewModelProvider$app_prodRelease(viewModel),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static MulticastToUnicastModule_MToUViewModelProvider$app_prodReleaseFactory create(
            MulticastToUnicastModule module,
            Provider<MulticastToUnicastVM> viewModelProvider) {
        return new MulticastToUnicastModule_MToUViewModelProvider$app_prodReleaseFactory(module, viewModelProvider);
    }
}
