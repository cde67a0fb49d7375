/*
 * Supplies a ViewModelProvider.Factory by passing an OpenSourceLicenseAndTCVM from
 * viewModelProvider to OpenSourceLicenseAndTCModule.provideViewModelFactory. That method wraps it
 * in a new ViewModelProviderFactory. Each get() pulls a view model and builds a new wrapper, with
 * no caching here.
 */
package com.android.netgeargenie.opensourcelicense;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OpenSourceLicenseAndTCModule_ProvideViewModelFactoryFactory implements Factory<ViewModelProvider.Factory> {
    private final OpenSourceLicenseAndTCModule module;

    private final Provider<OpenSourceLicenseAndTCVM> viewModelProvider;

    public OpenSourceLicenseAndTCModule_ProvideViewModelFactoryFactory(
            OpenSourceLicenseAndTCModule module, Provider<OpenSourceLicenseAndTCVM> viewModelProvider) {

        this.module = module;
        this.viewModelProvider = viewModelProvider;
    }

    /**
     * A null return from the module becomes a NullPointerException with the message below rather
     * than a null factory.
     */
    public static ViewModelProvider.Factory provideViewModelFactory(OpenSourceLicenseAndTCModule instance,
                                                                    OpenSourceLicenseAndTCVM viewModel) {

        return Preconditions.checkNotNull(instance.provideViewModelFactory(viewModel),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ViewModelProvider.Factory get() {
        return provideViewModelFactory(module, viewModelProvider.get());
    }

    public static OpenSourceLicenseAndTCModule_ProvideViewModelFactoryFactory create(
            OpenSourceLicenseAndTCModule module, Provider<OpenSourceLicenseAndTCVM> viewModelProvider) {

        return new OpenSourceLicenseAndTCModule_ProvideViewModelFactoryFactory(module, viewModelProvider);
    }
}
