/*
 * Registers a per-instance injector subcomponent for RegisterMyDevice that adds only
 * SupportAccessModule to the parent's bindings.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.view.RegisterMyDevice;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = ActivityBuilder_BindRegisterMyDevice.RegisterMyDeviceSubcomponent.class)
public abstract class ActivityBuilder_BindRegisterMyDevice {

    private ActivityBuilder_BindRegisterMyDevice(){}

    /**
     * An array with one entry is equivalent to the single-class form used in other modules.
     */
    @Subcomponent(modules = {
            SupportAccessModule.class
    })
    public interface RegisterMyDeviceSubcomponent extends AndroidInjector<RegisterMyDevice> {

        // create(instance) binds the instance and returns its injector.
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<RegisterMyDevice> {}
    }
}
