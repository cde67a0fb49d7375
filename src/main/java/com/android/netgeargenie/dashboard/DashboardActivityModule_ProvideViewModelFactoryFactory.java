/*
 * Dagger factory that exposes the module's createViewModelFactory as a Provider of
 * ViewModelProvider.Factory. get asks vmProvider for a DashboardVM and hands it to the module
 * through the static provideViewModelFactory, which throws a NullPointerException if the module
 * returns null.
 */
package com.android.netgeargenie.dashboard;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DashboardActivityModule_ProvideViewModelFactoryFactory implements Factory<ViewModelProvider.Factory> {
    private final DashboardActivityModule module;

    private final Provider<DashboardVM> vmProvider;

    public DashboardActivityModule_ProvideViewModelFactoryFactory(DashboardActivityModule module,
                                                                  Provider<DashboardVM> vmProvider) {
        this.module = module;
        this.vmProvider = vmProvider;
    }

    public static ViewModelProvider.Factory provideViewModelFactory(DashboardActivityModule instance,
                                                                    DashboardVM vm) {
        return Preconditions.checkNotNull(instance.createViewModelFactory(vm), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ViewModelProvider.Factory get() {
        // Each call also makes vmProvider produce a view model, so the returned factory wraps
        // whatever instance that provider yields at this moment.
        return provideViewModelFactory(module, vmProvider.get());
    }

    public static DashboardActivityModule_ProvideViewModelFactoryFactory create(DashboardActivityModule module,
                                                                                Provider<DashboardVM> vmProvider) {
        return new DashboardActivityModule_ProvideViewModelFactoryFactory(module, vmProvider);
    }
}
