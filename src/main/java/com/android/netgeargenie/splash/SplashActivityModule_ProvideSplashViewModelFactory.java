/*
 * Dagger factory that supplies a SplashVM by calling SplashActivityModule.createSplashViewModel
 * with values taken from three providers. The providers are stored at construction and only
 * queried when get() runs. Each get() call asks all three providers again and builds a new view
 * model, with no caching here.
 */
package com.android.netgeargenie.splash;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "rawtypes",
    "unchecked"
})
public final class SplashActivityModule_ProvideSplashViewModelFactory implements Factory<SplashVM> {
    private final SplashActivityModule module;

    // These providers are not resolved at construction; get() calls each of them on every request.
    private final Provider<Application> applicationProvider;

    private final Provider<DataManager> dataManagerProvider;

    private final Provider<SchedulerProvider> schedulerProviderProvider;

    public SplashActivityModule_ProvideSplashViewModelFactory(SplashActivityModule module,
            Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
            Provider<SchedulerProvider> schedulerProviderProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProviderProvider = schedulerProviderProvider;
    }

    public static SplashVM provideSplashViewModel(SplashActivityModule instance,
            Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
        // Enforces that a @Provides method may not return null: a null result throws
        // NullPointerException with this message.
        return Preconditions.checkNotNull(instance.createSplashViewModel(application, dataManager, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SplashVM get() {
        return provideSplashViewModel(module, applicationProvider.get(), dataManagerProvider.get(), schedulerProviderProvider.get());
    }

    // Static creation entry point; it only stores the module and providers, so nothing is resolved
    // until get().
    public static SplashActivityModule_ProvideSplashViewModelFactory create(
            SplashActivityModule module, Provider<Application> applicationProvider,
            Provider<DataManager> dataManagerProvider,
            Provider<SchedulerProvider> schedulerProviderProvider) {
        return new SplashActivityModule_ProvideSplashViewModelFactory(module, applicationProvider, dataManagerProvider, schedulerProviderProvider);
    }
}
