/*
 * Declares the Dagger subcomponent for RMASelectBackupScreen. It combines RMA,
 * configuration-backup and support-access bindings with those inherited from the parent component.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.configbackup.ConfigBackupModule;
import com.android.netgeargenie.rmadevices.RMAModule;
import com.android.netgeargenie.rmadevices.RMASelectBackupScreen;
import com.android.netgeargenie.supportaccess.SupportAccessModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = ActivityBuilder_BindRMASelectBackupScreen.RMASelectBackupScreenSubcomponent.class)
public abstract class ActivityBuilder_BindRMASelectBackupScreen {

    private ActivityBuilder_BindRMASelectBackupScreen(){}

    /**
     * If one type is bound in more than one of these three modules, or also in the parent, it is a
     * duplicate binding and the build is rejected.
     */
    @Subcomponent(modules = {
            RMAModule.class,
            ConfigBackupModule.class,
            SupportAccessModule.class
    })
    public interface RMASelectBackupScreenSubcomponent extends AndroidInjector<RMASelectBackupScreen> {

        // Given the screen, the factory binds it as an instance and yields its injector.
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<RMASelectBackupScreen>{}
    }
}
