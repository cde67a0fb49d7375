/*
 * Wires RMAOptionsScreen into Dagger: the module attaches a subcomponent whose injector draws on
 * FwCompatibilityModule, SupportAccessModule and the parent graph.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.rmadevices.RMAOptionsScreen;
import com.android.netgeargenie.rmadevices.fwcompatibility.FwCompatibilityModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = ActivityBuilder_BindRMAOptionsScreen.RMAOptionsScreenSubcomponent.class)
public abstract class ActivityBuilder_BindRMAOptionsScreen {

    /**
     * Never instantiated; Dagger reads only the annotations.
     */
    private ActivityBuilder_BindRMAOptionsScreen(){}

    @Subcomponent(modules = {
            FwCompatibilityModule.class,
            SupportAccessModule.class
    })
    public interface RMAOptionsScreenSubcomponent extends AndroidInjector<RMAOptionsScreen> {

        // As an interface member this is implicitly public and static; create(screen) returns the
        // injector for that screen.
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<RMAOptionsScreen> {}
    }
}
