/*
 * Supplies a ViewModelProvider.Factory for the secure diagnostics screen. On each get() it asks
 * vmProvider for a SecureDiagnosticsModeVM and passes it to
 * SDMModule.provideModule$app_prodRelease. The constructor and the static create method only store
 * the module and the provider, so no view model is built until get() runs.
 */
package com.android.netgeargenie.device.securediagnosticsmode;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SDMModule_ProvideModule$app_prodReleaseFactory implements Factory<ViewModelProvider.Factory> {
    private final SDMModule module;
    private final Provider<SecureDiagnosticsModeVM> vmProvider;

    public SDMModule_ProvideModule$app_prodReleaseFactory(SDMModule module, Provider<SecureDiagnosticsModeVM> vmProvider) {
        this.module = module;
        this.vmProvider = vmProvider;
    }

    public static ViewModelProvider.Factory provideModule$app_prodRelease(SDMModule instance, SecureDiagnosticsModeVM vm) {
        // A null result from the module is not passed on to the injection site; checkNotNull
        // throws a NullPointerException with this message instead.
        return Preconditions.checkNotNull(instance.provideModule$app_prodRelease(vm), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ViewModelProvider.Factory get() {
        return provideModule$app_prodRelease(module, vmProvider.get());
    }

    public static SDMModule_ProvideModule$app_prodReleaseFactory create(SDMModule instance, Provider<SecureDiagnosticsModeVM> vmProvider) {
        return new SDMModule_ProvideModule$app_prodReleaseFactory(instance, vmProvider);
    }
}
