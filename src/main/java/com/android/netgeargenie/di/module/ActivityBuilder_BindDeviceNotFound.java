/*
 * Declares a Dagger subcomponent that injects DeviceNotFound using ActivityModule and
 * SupportAccessModule bindings, plus whatever the parent component that includes this module
 * exposes.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.airbridgestandalone.defaultconnect.DeviceNotFound;
import com.android.netgeargenie.di.ActivityModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(subcomponents = ActivityBuilder_BindDeviceNotFound.DeviceNotFoundSubcomponent.class)
public abstract class ActivityBuilder_BindDeviceNotFound {
    /**
     * Private constructor because Dagger only reads this module's annotations and never creates an
     * instance of it.
     */
    private ActivityBuilder_BindDeviceNotFound() {
    }

    @Subcomponent(modules = {
            ActivityModule.class,
            SupportAccessModule.class
    })
    public interface DeviceNotFoundSubcomponent extends AndroidInjector<DeviceNotFound> {
        // create(instance) binds the given DeviceNotFound into the new graph, then inject fills in
        // its fields.
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory<DeviceNotFound> {
        }
    }
}
