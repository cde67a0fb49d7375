/*
 * Attaches a subcomponent for ScanSSIDOptionScreen that adds only SupportAccessModule to the
 * parent's bindings.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.airbridgestandalone.ScanSSIDOptionScreen;
import com.android.netgeargenie.supportaccess.SupportAccessModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = ActivityBuilder_BindScanSsidOptionScreen.ScanSSIDOptionScreenSubcomponent.class)
public abstract class ActivityBuilder_BindScanSsidOptionScreen {

    /**
     * Never instantiated; Dagger uses only the annotation.
     */
    private ActivityBuilder_BindScanSsidOptionScreen(){}

    @Subcomponent(modules = {
            SupportAccessModule.class
    })
    public interface ScanSSIDOptionScreenSubcomponent extends AndroidInjector<ScanSSIDOptionScreen> {

        // create(screen) binds the ScanSSIDOptionScreen instance and returns the injector for its
        // @Inject members.
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ScanSSIDOptionScreen> {}
    }
}
