/*
 * Attaches a Dagger subcomponent for DeviceOnboardingRequired to any parent component that
 * includes this module, and its graph adds only SupportAccessModule to the parent's bindings.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.airbridgestandalone.DeviceOnboardingRequired;
import com.android.netgeargenie.supportaccess.SupportAccessModule;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(subcomponents = ActivityBuilder_BindDeviceOnboardingRequired.DeviceOnboardingRequiredSubcomponent.class)
public abstract class ActivityBuilder_BindDeviceOnboardingRequired {
    private ActivityBuilder_BindDeviceOnboardingRequired() {
    }

    /**
     * If DeviceOnboardingRequired needs a dependency that neither this module nor the parent
     * provides, Dagger fails at compile time.
     */
    @Subcomponent(modules = {SupportAccessModule.class})
    public interface DeviceOnboardingRequiredSubcomponent extends AndroidInjector<DeviceOnboardingRequired> {
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory<DeviceOnboardingRequired> {
        }
    }
}
