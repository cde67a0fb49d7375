/*
 * Declares the Dagger subcomponent for RegistrationKeyScreen, which draws its extra bindings from
 * RegistrationKeyModule and SupportAccessModule.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.registrationkey.RegistrationKeyModule;
import com.android.netgeargenie.registrationkey.RegistrationKeyScreen;
import com.android.netgeargenie.supportaccess.SupportAccessModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = ActivityBuilder_BindRegistrationKeyScreen.RegistrationKeyScreenSubcomponent.class)
public abstract class ActivityBuilder_BindRegistrationKeyScreen {
    /**
     * Not instantiable; Dagger only reads the annotations.
     */
    private ActivityBuilder_BindRegistrationKeyScreen() {
    }

    /**
     * Bindings from these modules stay local to this subcomponent and are hidden from the parent
     * and sibling screens.
     */
    @Subcomponent(modules = {RegistrationKeyModule.class, SupportAccessModule.class})
    public interface RegistrationKeyScreenSubcomponent extends AndroidInjector<RegistrationKeyScreen> {

        // create(screen) binds the screen instance and yields its injector.
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<RegistrationKeyScreen> {
        }
    }
}
