/*
 * Supplies a ViewModelProvider.Factory by passing the NetworksVM from vmProvider to the module's
 * provideViewModelFactory. get resolves a VM on each call; create only wires up the module and the
 * provider; and networkViewModelProvider is the static path that does the work and can be called
 * without a factory instance.
 */
package com.android.netgeargenie.networksfragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworksFragmentModule_NetworkViewModelProviderFactory
        implements Factory<ViewModelProvider.Factory> {
    private final NetworksFragmentModule module;
    private final Provider<NetworksVM> vmProvider;

    public NetworksFragmentModule_NetworkViewModelProviderFactory(
            NetworksFragmentModule module,
            Provider<NetworksVM> vmProvider) {
        this.module = module;
        this.vmProvider = vmProvider;
    }

    @Override
    public ViewModelProvider.Factory get() {
        // Resolves the VM only when the factory is requested, not at construction time.
        return networkViewModelProvider(module, vmProvider.get());
    }

    public static NetworksFragmentModule_NetworkViewModelProviderFactory create(
            NetworksFragmentModule module,
            Provider<NetworksVM> vmProvider) {
        return new NetworksFragmentModule_NetworkViewModelProviderFactory(module, vmProvider);
    }

    public static ViewModelProvider.Factory networkViewModelProvider(
            NetworksFragmentModule instance,
            NetworksVM vm) {
        // If the module method returns null, this throws with the given message instead of passing
        // null on to the caller.
        return Preconditions.checkNotNull(
                instance.provideViewModelFactory(vm),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
