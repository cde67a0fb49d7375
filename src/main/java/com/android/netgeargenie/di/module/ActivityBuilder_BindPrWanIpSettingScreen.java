/*
 * Declares a Dagger child injector for PrWanIpSettingScreen. Including this module in a parent
 * component registers the nested subcomponent. The subcomponent adds SupportAccessModule and
 * PRInfoModule bindings on top of the parent's and is built through its Factory for a given screen
 * instance.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.pr.PRInfoModule;
import com.android.netgeargenie.pr.prwanipsettings.PrWanIpSettingScreen;
import com.android.netgeargenie.supportaccess.SupportAccessModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * This module is responsible for creating sub component for {@link PrWanIpSettingScreen}
 * class.
 *
 * @see PRInfoModule
 * @see SupportAccessModule
 * @see PrWanIpSettingScreen
 */

@Module(subcomponents = ActivityBuilder_BindPrWanIpSettingScreen.PrWanIpSettingScreenSubcomponent.class)
public abstract class ActivityBuilder_BindPrWanIpSettingScreen {
    /**
     * The constructor is private because Dagger only reads this class's annotations and never
     * instantiates it.
     */
    private ActivityBuilder_BindPrWanIpSettingScreen() {
    }

    @Subcomponent(modules = {
            SupportAccessModule.class,
            PRInfoModule.class
    })
    public interface PrWanIpSettingScreenSubcomponent extends AndroidInjector<PrWanIpSettingScreen> {

        // create(screen) binds the screen instance itself into the graph, so modules here may
        // depend on it.
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PrWanIpSettingScreen> {
        }
    }
}
