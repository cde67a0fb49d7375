/*
 * Supplies a ViewModelProvider.Factory to the Dagger graph by passing an OpenWebPortalVM from
 * vmProvider to OpenWebPortalModule.buySubsVMProvider. Nothing is cached: each get() pulls a view
 * model from the provider and calls the module again.
 */
package com.android.netgeargenie.onecloudresponsepages;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OpenWebPortalModule_BuySubsVMProviderFactory implements Factory<ViewModelProvider.Factory> {
    private final OpenWebPortalModule module;

    private final Provider<OpenWebPortalVM> vmProvider;

    public OpenWebPortalModule_BuySubsVMProviderFactory(OpenWebPortalModule module,
                                                        Provider<OpenWebPortalVM> vmProvider) {
        this.module = module;
        this.vmProvider = vmProvider;
    }

    /**
     * checkNotNull turns a null return from the module into a NullPointerException with the
     * message shown, so a null factory never reaches an injection site.
     */
    public static ViewModelProvider.Factory buySubsVMProvider(OpenWebPortalModule instance, OpenWebPortalVM vm) {
        return Preconditions.checkNotNull(instance.buySubsVMProvider(vm), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ViewModelProvider.Factory get() {
        return buySubsVMProvider(module, vmProvider.get());
    }

    public static OpenWebPortalModule_BuySubsVMProviderFactory create(OpenWebPortalModule module,
                                                                      Provider<OpenWebPortalVM> vmProvider) {
        return new OpenWebPortalModule_BuySubsVMProviderFactory(module, vmProvider);
    }
}
