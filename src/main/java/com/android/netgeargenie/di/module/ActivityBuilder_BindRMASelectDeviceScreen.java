/*
 * Attaches an injector subcomponent for RMASelectDeviceScreen to the parent component. It installs
 * RMAModule just as the backup-selection screen does, but each factory call builds a separate
 * subcomponent.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.rmadevices.RMAModule;
import com.android.netgeargenie.rmadevices.RMASelectDeviceScreen;
import com.android.netgeargenie.supportaccess.SupportAccessModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = ActivityBuilder_BindRMASelectDeviceScreen.RMASelectDeviceScreenSubcomponent.class)
public abstract class ActivityBuilder_BindRMASelectDeviceScreen {

    private ActivityBuilder_BindRMASelectDeviceScreen(){}

    @Subcomponent(modules = {
            RMAModule.class,
            SupportAccessModule.class
    })
    public interface RMASelectDeviceScreenSubcomponent extends AndroidInjector<RMASelectDeviceScreen> {

        // create(screen) binds the screen and returns the injector that fills its fields.
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<RMASelectDeviceScreen>{}
    }
}
