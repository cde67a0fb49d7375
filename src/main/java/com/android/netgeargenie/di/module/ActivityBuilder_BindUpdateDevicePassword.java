/*
 * Lets any parent component including this module build a child injector for UpdateDevicePassword.
 * The nested Factory receives the screen, and inject fills its @Inject members from
 * UpdateDevicePasswordModule, SupportAccessModule and the parent's bindings.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.airbridgestandalone.UpdateDevicePassword.UpdateDevicePassword;
import com.android.netgeargenie.airbridgestandalone.UpdateDevicePassword.UpdateDevicePasswordModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Dagger module declaring the injector subcomponent for {@link UpdateDevicePassword}.
 */
@dagger.Module(subcomponents = {ActivityBuilder_BindUpdateDevicePassword.UpdateDevicePasswordSubcomponent.class})
public abstract class ActivityBuilder_BindUpdateDevicePassword {

    // Empty and private, since the class only carries Dagger annotations.
    private ActivityBuilder_BindUpdateDevicePassword() {
    }


    // These two modules add to inherited bindings, and they must not bind the same key twice.
    @Subcomponent(modules = {UpdateDevicePasswordModule.class, SupportAccessModule.class})
    public interface UpdateDevicePasswordSubcomponent extends AndroidInjector<UpdateDevicePassword> {

        // create binds the UpdateDevicePassword instance it receives so that listed modules can
        // depend on it.
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<UpdateDevicePassword> {
        }

    }


}
