/*
 * Adapts an OoklaSpeedTestModule to Dagger's Factory contract so that it yields a
 * ViewModelProvider.Factory. get() takes an OoklaSpeedTestVM from vmProvider and passes it, with
 * the module, to the static helper, which calls the module's provider method.
 */
package com.android.netgeargenie.troubleshoot.ooklaspeedtest;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OoklaSpeedTestModule_MOoklaViewModelProvider$app_prodReleaseFactory implements Factory<ViewModelProvider.Factory> {
    private final OoklaSpeedTestModule module;

    private final Provider<OoklaSpeedTestVM> vmProvider;

    public OoklaSpeedTestModule_MOoklaViewModelProvider$app_prodReleaseFactory(OoklaSpeedTestModule module, Provider<OoklaSpeedTestVM> vmProvider) {
        this.module = module;
        this.vmProvider = vmProvider;
    }

    /**
     * Throws NullPointerException carrying the quoted message if the module returns null. It can
     * be called without a factory instance.
     */
    public static ViewModelProvider.Factory mOoklaViewModelProvider$app_prodRelease(OoklaSpeedTestModule instance, OoklaSpeedTestVM vm) {
        return Preconditions.checkNotNull(instance.mOoklaViewModelProvider$app_prodRelease(vm), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ViewModelProvider.Factory get() {
        // vmProvider is asked again on every call, and nothing is cached here.
        return mOoklaViewModelProvider$app_prodRelease(module, vmProvider.get());
    }

    /**
     * Same as calling the constructor, with no checks and no caching.
     */
    public static OoklaSpeedTestModule_MOoklaViewModelProvider$app_prodReleaseFactory create(OoklaSpeedTestModule module, Provider<OoklaSpeedTestVM> vmProvider) {
        return new OoklaSpeedTestModule_MOoklaViewModelProvider$app_prodReleaseFactory(module, vmProvider);
    }

}
