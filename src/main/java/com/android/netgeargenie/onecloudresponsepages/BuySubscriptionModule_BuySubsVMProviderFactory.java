/*
 * Supplies a ViewModelProvider.Factory to the Dagger graph. It does this by passing a
 * BuySubscriptionVM, taken from vmProvider, to BuySubscriptionModule.buySubsVMProvider. Nothing is
 * cached here: each get() call pulls a fresh value from the provider and calls the module again.
 */
package com.android.netgeargenie.onecloudresponsepages;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BuySubscriptionModule_BuySubsVMProviderFactory implements Factory<ViewModelProvider.Factory> {
    private final BuySubscriptionModule module;

    private final Provider<BuySubscriptionVM> vmProvider;

    public BuySubscriptionModule_BuySubsVMProviderFactory(BuySubscriptionModule module,
                                                          Provider<BuySubscriptionVM> vmProvider) {
        this.module = module;
        this.vmProvider = vmProvider;
    }

    /**
     * The component can call this static form directly. checkNotNull throws a NullPointerException
     * with the given message if the module returns null, so a null factory is never injected.
     */
    public static ViewModelProvider.Factory buySubsVMProvider(BuySubscriptionModule instance, BuySubscriptionVM vm) {
        return Preconditions.checkNotNull(instance.buySubsVMProvider(vm), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ViewModelProvider.Factory get() {
        return buySubsVMProvider(module, vmProvider.get());
    }

    public static BuySubscriptionModule_BuySubsVMProviderFactory create(BuySubscriptionModule module,
                                                                        Provider<BuySubscriptionVM> vmProvider) {
        return new BuySubscriptionModule_BuySubsVMProviderFactory(module, vmProvider);
    }
}
