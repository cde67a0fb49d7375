/*
 * Adapts a DNSLookupModule to Dagger's Factory contract so that it yields a
 * ViewModelProvider.Factory. get() asks vmProvider for a DNSLookupVM and hands it, with the
 * module, to the static helper, which calls the module's provider method and rejects a null
 * result.
 */
package com.android.netgeargenie.troubleshoot.dnslookup;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DNSLookupModule_MDNSViewModelProvider$app_prodReleaseFactory implements Factory<ViewModelProvider.Factory> {
    private final DNSLookupModule module;

    private final Provider<DNSLookupVM> vmProvider;

    public DNSLookupModule_MDNSViewModelProvider$app_prodReleaseFactory(DNSLookupModule module, Provider<DNSLookupVM> vmProvider) {
        this.module = module;
        this.vmProvider = vmProvider;
    }

    /**
     * Throws NullPointerException with the quoted message if the module returns null, so callers
     * never receive a null factory.
     */
    public static ViewModelProvider.Factory mDNSViewModelProvider$app_prodRelease(DNSLookupModule instance, DNSLookupVM vm) {
        return Preconditions.checkNotNull(instance.mDNSViewModelProvider$app_prodRelease(vm), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ViewModelProvider.Factory get() {
        // vmProvider is consulted on every get() call, and this class caches nothing.
        return mDNSViewModelProvider$app_prodRelease(module, vmProvider.get());
    }

    public static DNSLookupModule_MDNSViewModelProvider$app_prodReleaseFactory create(DNSLookupModule module, Provider<DNSLookupVM> vmProvider) {
        return new DNSLookupModule_MDNSViewModelProvider$app_prodReleaseFactory(module, vmProvider);
    }

}
