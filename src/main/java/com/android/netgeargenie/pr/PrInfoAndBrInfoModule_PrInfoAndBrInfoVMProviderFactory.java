/*
 * Dagger factory that supplies a ViewModelProvider.Factory. On each get() it takes a
 * PrInfoAndBrInfoVM from the provider and passes it to the module's prInfoAndBrInfoVMProvider
 * method. A null result from the module makes Preconditions.checkNotNull throw with the given
 * message instead of returning null.
 */
package com.android.netgeargenie.pr;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PrInfoAndBrInfoModule_PrInfoAndBrInfoVMProviderFactory implements Factory< ViewModelProvider.Factory> {
    private final PrInfoAndBrInfoModule module;

    private final Provider<PrInfoAndBrInfoVM> vmProvider;

    public PrInfoAndBrInfoModule_PrInfoAndBrInfoVMProviderFactory(PrInfoAndBrInfoModule module, Provider<PrInfoAndBrInfoVM> vmProvider) {
        this.module = module;
        this.vmProvider = vmProvider;
    }

    public static  ViewModelProvider.Factory prInfoAndBrInfoVMProvider(PrInfoAndBrInfoModule instance, PrInfoAndBrInfoVM vm) {
        return Preconditions.checkNotNull(instance.prInfoAndBrInfoVMProvider(vm), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static PrInfoAndBrInfoModule_PrInfoAndBrInfoVMProviderFactory create(PrInfoAndBrInfoModule module, Provider<PrInfoAndBrInfoVM> vmProvider) {
        return new PrInfoAndBrInfoModule_PrInfoAndBrInfoVMProviderFactory(module, vmProvider);
    }

    @Override
    public  ViewModelProvider.Factory get() {
        return prInfoAndBrInfoVMProvider(module, vmProvider.get());
    }
}
