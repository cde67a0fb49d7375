/*
 * Dagger factory that yields the devices screen's ViewModelProvider.Factory. get() obtains a
 * DevicesFragmentVM from vmProvider and passes it, through the static
 * providesDevicesFragmentModule helper, to DevicesFragmentModule.provideViewModelFactory.
 */
package com.android.netgeargenie.devicelist;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DevicesFragmentModule_ProvidesDevicesFragmentModuleFactory implements Factory<ViewModelProvider.Factory> {
    private final DevicesFragmentModule module;
    private final Provider<DevicesFragmentVM> vmProvider;

    public DevicesFragmentModule_ProvidesDevicesFragmentModuleFactory(DevicesFragmentModule module, Provider<DevicesFragmentVM> vmProvider) {
        this.module = module;
        this.vmProvider = vmProvider;
    }

    public static ViewModelProvider.Factory providesDevicesFragmentModule(DevicesFragmentModule instance, DevicesFragmentVM vm) {
        // Delegates to provideViewModelFactory, which wraps vm in a new ViewModelProviderFactory;
        // a null return would throw a NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideViewModelFactory(vm), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ViewModelProvider.Factory get() {
        // vmProvider is queried on every get(), so each returned factory holds whatever view model
        // that provider yields at that moment.
        return providesDevicesFragmentModule(module, vmProvider.get());
    }

    public static DevicesFragmentModule_ProvidesDevicesFragmentModuleFactory create(DevicesFragmentModule instance, Provider<DevicesFragmentVM> vmProvider) {
        return new DevicesFragmentModule_ProvidesDevicesFragmentModuleFactory(instance, vmProvider);
    }
}
