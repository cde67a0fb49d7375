/*
 * Registers, on any parent component that includes this module, a Dagger subcomponent that injects
 * FirmwareManagementActivity using FirmwareActivityModule and SupportAccessModule.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.firmware.FirmwareActivityModule;
import com.android.netgeargenie.firmware.FirmwareManagementActivity;
import com.android.netgeargenie.supportaccess.SupportAccessModule;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(subcomponents = ActivityBuilder_BindFirmwareManagementActivity.FirmwareManagementActivitySubcomponent.class)
public abstract class ActivityBuilder_BindFirmwareManagementActivity {
    private ActivityBuilder_BindFirmwareManagementActivity() {
    }

    /**
     * These bindings are resolved inside the child graph, which can also draw on the parent's
     * bindings, but the parent cannot draw on them.
     */
    @Subcomponent(modules = {
            FirmwareActivityModule.class,
            SupportAccessModule.class,
    })
    public interface FirmwareManagementActivitySubcomponent extends AndroidInjector<FirmwareManagementActivity> {
        // create(activity) binds that instance and returns its injector.
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory<FirmwareManagementActivity> {
        }
    }
}
